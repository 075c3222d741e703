/*
 * The profile screen's view model (route profile/{npub}), as the first commit's profile screen
 * (ProfileComposablesKt.FollowListScreen, its body FollowListContent) reads it: the profile's notes
 * feed and follow state ([feed]), the profile's people lists ([lists]; the account's own move there,
 * the reorder's MoveTarget), the add-to-list sheet ([sheet]), the tippers of its notes ([tips]) and
 * the tips its notes received ([tipWatcher]), and the screen's one-off messages. The route's entry makes it with its saved state (the npub). It
 * stands in this package because the tree's ProfileViewModel.java (out of the build) is the list
 * screen's host under the same name.
 */
package unnamed.profile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melneno.app.MelnenoApp
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import rust.nostr.sdk.PublicKey
import unnamed.Account
import unnamed.AccountTabs
import unnamed.AppComponent
import unnamed.ListsController
import unnamed.ProfileActions
import unnamed.ProfileNotesFeed
import unnamed.SessionManager
import unnamed.SheetController
import unnamed.TipBindings
import unnamed.TipService
import unnamed.TipWatcher

class ProfileViewModel(application: Application, handle: SavedStateHandle) : AndroidViewModel(application) {
    private val component = (application as MelnenoApp).generatedComponent() as AppComponent

    @JvmField val account: Account = (component.sessionManagerProvider.get() as SessionManager).currentAccount()

    /** The profile shown (hex), from the route's npub (or hex key). */
    @JvmField val profilePubkey: String = handle.get<String>("npub").orEmpty().let { key ->
        runCatching { PublicKey.parse(key).toHex() }.getOrDefault(key)
    }

    @JvmField val feed = ProfileNotesFeed(account, profilePubkey, viewModelScope)

    /** The profile menu's mute and unmute (ProfileScreenLambda's menu, CopyAction kind 4). */
    @JvmField val actions = ProfileActions(feed.loader, feed::submitMute)

    /** The account's feed tabs (kind 30078): the sheet's pinned lists and the own lists' order. */
    private val tabs = AccountTabs(account, component, viewModelScope)

    @JvmField val lists = ListsController(account, profilePubkey, viewModelScope, tabs)

    @JvmField val sheet = SheetController(account, profilePubkey, viewModelScope, tabs)

    private val tipSync = TipBindings.forAccount(account, component).createTipSyncRepository(viewModelScope)

    @JvmField val tips = TipService(tipSync, account.relayManager)

    @JvmField val tipWatcher = TipWatcher(tipSync, account, viewModelScope)

    private val messageChannel = Channel<Any>(Channel.BUFFERED)

    /** One-off messages for the snackbar (a string resource or a UI text). */
    @JvmField val messages: Flow<Any> = messageChannel.receiveAsFlow()

    /** The dialogs the view model asks the screen for; the profile screen asks for none. */
    @JvmField val dialogs: Any? = null

    init {
        feed.start()
        addCloseable(feed)
    }

    /** Shows [message] on the screen's snackbar. */
    fun post(message: Any) {
        messageChannel.trySend(message)
    }
}
