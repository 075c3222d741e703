/*
 * The content lambdas and states of ProfileScreenLambda's blocks that the tree names (R8 merged
 * each group into one class told apart by a kind byte): the profile's add-to-list menu, the
 * settings sections, the poll vote confirmation's label, and the account list of the accounts
 * page.
 */
@file:Suppress("ClassName", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.melneno.app.R
import com.melneno.nostr.model.ListAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun compose(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

/**
 * The profile's add-to-list menu: adds the profile shown to one of the account's lists (the
 * list's owner publishes the updated list). [pinnedLists] holds the account's lists pinned as feed
 * tabs, which PinnedListContent unpins and moves.
 */
class ListsViewModel(
    @JvmField val pubkey: String,
    private val scope: CoroutineScope,
    private val add: suspend (ListAddress, String) -> Unit,
    @JvmField val pinnedLists: PinnedListStore,
) {
    fun addTo(list: RemoteUserList) {
        scope.launch { add(list.address, pubkey) }
    }
}

/** Kind 1: the add-to-list menu's rows, one per list; a click adds the profile and closes the menu. */
class ListSelectionLambda(
    private val lists: List<*>,
    private val viewModel: ListsViewModel,
    private val onClose: Function0<*>,
    private val kind: Byte,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.items(lists as List<RemoteUserList>) { list ->
            Text(
                list.title ?: list.address.identifier,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.fillMaxWidth()
                    .clickable { viewModel.addTo(list); onClose.invoke() }
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .testTag("list-select-" + list.address.identifier),
            )
        }
    }
}

/** Kind 3: the poll vote confirmation's button label, "Vote" for the chosen option. */
class PollTextLambda(private val option: String, private val kind: Byte) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = compose(composer) {
        Text(stringResource(R.string.poll_vote) + " \u00b7 " + option, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/**
 * A settings section's pages (SettingsCatalog.sections), one row each, opening the page
 * ([onOpenEntry] with the page and no focus); with a large font scale the titles may wrap.
 */
class ListSectionLambda(
    private val section: List<*>,
    private val viewModel: DirectMessagesViewModel,
    private val largeFont: Boolean,
    private val onOpenEntry: Function2<Any?, Any?, Any?>,
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(scope: Any, composer: Composer, changed: Int) = compose(composer) {
        for (page in section as List<SettingsPage>) {
            Text(
                stringResource(page.titleRes),
                maxLines = if (largeFont) 2 else 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.fillMaxWidth()
                    .clickable { onOpenEntry.invoke(page, null) }
                    .padding(horizontal = 16.dp, vertical = 14.dp)
                    .testTag("settings-page-" + page.id),
            )
        }
    }
}

/** The accounts page's list: the saved accounts, the one logged in, and switching to another. */
class AccountListState(
    @JvmField val accounts: List<SessionInfo>,
    @JvmField val active: String?,
    @JvmField val switchTo: Function1<String, Unit>,
)

object AccountsKt {
    /**
     * One row per saved account (its name, else its shortened pubkey), the logged-in one marked; a
     * click on another switches to it and then runs [onSwitched]; the last row adds an account
     * ([onAdd]). Bit 4 of [defaults] leaves [onAfter] out.
     */
    @JvmStatic
    fun accountList(
        scope: Any, state: AccountListState, onAdd: Function0<*>, onSwitched: Function0<*>, onAfter: Function0<*>?,
        compact: Boolean, composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) {
        Column(Modifier.fillMaxWidth()) {
            for (account in state.accounts) {
                val name = account.name?.takeIf { it.isNotBlank() } ?: (account.pubkey.take(8) + "\u2026" + account.pubkey.takeLast(4))
                val active = account.pubkey == state.active
                Row(
                    Modifier.fillMaxWidth()
                        .clickable(enabled = !active) {
                            state.switchTo.invoke(account.pubkey)
                            onSwitched.invoke()
                            if (defaults and 16 == 0) onAfter?.invoke()
                        }
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .testTag("account-" + account.pubkey.take(8)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(name, modifier = Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
                    if (active) Text(stringResource(R.string.settings_logged_in_as), style = MaterialTheme.typography.labelSmall)
                }
            }
            TextButton(onClick = { onAdd.invoke() }, modifier = Modifier.padding(horizontal = 8.dp).testTag("account-add")) {
                Text(stringResource(R.string.create_title))
            }
        }
    }
}

