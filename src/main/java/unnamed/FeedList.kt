/*
 * A feed's list of notes (FeedContent's and the list screen's note feed), Java-callable with the
 * composer: the controller's notes newest first in [listState], pulled down to load the newest
 * page again and paging back near its end; the header items the caller adds ([onItem], the
 * discover hint, when [showHint]); a link to the discover section ([openDiscover]) where the caller
 * offers one; [emptyMessage] once a load found no notes; the controller's messages on
 * [snackbarHostState]. Scrolling moves the shell's bars ([bars]). Each note card shows its author,
 * age and text; a tap opens the note, the menu deletes an own note, mutes the author or opens
 * the author's profile ([actions]).
 */
package unnamed

import android.text.format.DateUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.melneno.app.R
import com.melneno.nostr.model.Note
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import unnamed.FeedScreenTypes.NoteActions
import unnamed.FeedScreenTypes.de2
import unnamed.FeedScreenTypes.xj4

object FeedList {
    /**
     * Bits 7 to 10 of [defaults] leave onItem, showHint, hintTag and openDiscover at their defaults
     * (none, false, none, none), as the list screen calls it.
     */
    @JvmStatic
    fun show(
        controller: NoteController, listState: LazyListState, actions: NoteActions, options: xj4, emptyMessage: String,
        snackbarHostState: SnackbarHostState, bars: de2, onItem: ((LazyListScope) -> Unit)?, showHint: Boolean, hintTag: String?,
        openDiscover: (() -> Unit)?, composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        Content(
            controller, listState, actions, options, emptyMessage, snackbarHostState, bars,
            onItem.takeIf { given(7) }, showHint && given(8), hintTag.takeIf { given(9) }, openDiscover.takeIf { given(10) },
        )
    }

    @Composable
    private fun Content(
        controller: NoteController, listState: LazyListState, actions: NoteActions, options: xj4, emptyMessage: String,
        snackbarHostState: SnackbarHostState, bars: de2, onItem: ((LazyListScope) -> Unit)?, showHint: Boolean, hintTag: String?,
        openDiscover: (() -> Unit)?,
    ) {
        val page by controller.notes.collectAsState()
        val context = LocalContext.current
        LaunchedEffect(controller) {
            controller.messages.collect { snackbarHostState.showSnackbar(context.getString(it)) }
        }
        // Near the end of what is loaded (five items before it), the page before is asked for.
        LaunchedEffect(controller, listState) {
            snapshotFlow {
                val info = listState.layoutInfo
                info.totalItemsCount > 0 && (info.visibleItemsInfo.lastOrNull()?.index ?: 0) >= info.totalItemsCount - 5
            }.distinctUntilChanged().filter { it }.collect { controller.loadOlder() }
        }
        PullToRefreshBox(
            isRefreshing = page.refreshing,
            onRefresh = controller::refresh,
            modifier = Modifier.fillMaxSize().nestedScroll(bars.connection),
        ) {
            // While the hint shows, the list carries the hint's tag.
            LazyColumn(Modifier.fillMaxSize().testTag(hintTag ?: "feed-list"), listState, options.contentPadding) {
                if (showHint && onItem != null) onItem(this)
                if (openDiscover != null) {
                    item(key = "discover-link") {
                        TextButton(openDiscover, Modifier.padding(horizontal = 8.dp)) { Text(stringResource(R.string.discover_title)) }
                    }
                }
                if (page.loaded && page.notes.isEmpty()) {
                    item(key = "feed-empty") {
                        Text(emptyMessage, Modifier.fillMaxWidth().padding(32.dp).testTag("feed-empty"), textAlign = TextAlign.Center)
                    }
                }
                items(page.notes, key = { it.id }) { note ->
                    NoteCard(note, controller.ownPubkey, actions)
                    HorizontalDivider()
                }
                if (page.loading && !page.refreshing) {
                    item(key = "feed-loading") {
                        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                    }
                }
            }
        }
    }

    /** One note: author and age, the text (a repost shows the reposted note's), and its menu. */
    @Composable
    private fun NoteCard(note: Note, ownPubkey: String, actions: NoteActions) {
        val shown = note.repostedNote ?: note
        val author = shortKey(shown.pubkey)
        var menuOpen by remember { mutableStateOf(false) }
        Column(Modifier.fillMaxWidth().clickable { actions.onOpen(shown) }.padding(start = 16.dp, top = 8.dp, bottom = 12.dp)) {
            if (shown !== note) {
                Text(
                    stringResource(R.string.note_reposted_by, shortKey(note.pubkey)),
                    style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    author, Modifier.weight(1f, fill = false).clickable { actions.onAuthor(shown.pubkey) },
                    style = MaterialTheme.typography.titleSmall, maxLines = 1, overflow = TextOverflow.Ellipsis,
                )
                Text(
                    " · " + DateUtils.getRelativeTimeSpanString(shown.createdAt * 1000L),
                    Modifier.weight(1f), style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1,
                )
                Box {
                    IconButton({ menuOpen = true }) { Icon(Icons.Filled.MoreVert, null) }
                    DropdownMenu(menuOpen, { menuOpen = false }) {
                        if (note.pubkey == ownPubkey) {
                            DropdownMenuItem({ Text(stringResource(R.string.note_delete_confirm)) }, {
                                menuOpen = false
                                actions.delete(note)
                            })
                        } else {
                            DropdownMenuItem({ Text(stringResource(R.string.mute_account, shortKey(note.pubkey))) }, {
                                menuOpen = false
                                actions.mute(note)
                            })
                        }
                        DropdownMenuItem({ Text(stringResource(R.string.note_open_profile)) }, {
                            menuOpen = false
                            actions.onAuthor(shown.pubkey)
                        })
                    }
                }
            }
            Text(shown.text, Modifier.padding(end = 16.dp), style = MaterialTheme.typography.bodyMedium, maxLines = 12, overflow = TextOverflow.Ellipsis)
        }
    }

    /** The start of the key's npub, as a name until profiles are shown. */
    private fun shortKey(pubkey: String): String = KeyEncoder.encode(pubkey).take(16) + "…"
}
