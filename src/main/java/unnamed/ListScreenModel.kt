/*
 * The list screen's view model (route list/{address}) as the first commit's list screen
 * (ListComposablesKt.ListScreen) and its top bar's pin and edit row (ComposeBlockLambda kind 9)
 * read it: the list's [address] (the route's), its [pinToggler], the list screen's state through
 * [controller] (the first commit's FeedViewModel: the list, its members' profiles, the members'
 * notes, the tab shown), the screen's one-off [events], its [dialogs] and the tippers of a note
 * ([tips]). The route's entry makes it with its saved state.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melneno.app.MelnenoApp
import com.melneno.nostr.model.ListAddress
import java.util.function.Supplier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.lists.TipRepository

class ListViewModel(application: Application, handle: SavedStateHandle) : AndroidViewModel(application) {
    private val component = (application as MelnenoApp).generatedComponent() as AppComponent

    @JvmField val account: Account = (component.sessionManagerProvider.get() as SessionManager).currentAccount()

    /** The list's address as the route gives it ("kind:pubkey:identifier"). */
    @JvmField val address: String = handle.get<String>("address").orEmpty()

    private val listAddress: ListAddress = ListAddress.parse(address) ?: ListAddress(30000, account.pubkey, address)

    @JvmField val pinToggler = PinToggler(AccountTabs(account, component, viewModelScope), listAddress.toString(), viewModelScope)

    private val notes = { NostrRepository(account.relayManager, Supplier { account.mutes.muted.value }, account.syncMarks) }

    /** The first commit's list state holder; the members' notes are a NoteController over them (MembersNotes). */
    private val feed = FeedViewModel(
        listAddress, account.pubkey, account.relayManager, account.profileRepository, account.noteRepository, viewModelScope,
        viewModelScope, null, null, account.relayPool,
        ListFeedFactory { authors, scope ->
            MembersNotes(NoteController(authors, account.pubkey, scope, notes, { account.eventPublisher }, { account.connectivity },
                account.mutes.muted, { account.mutes.list(account.session) }))
        },
    )

    @JvmField val controller = ListController(feed, pinToggler.pinned, viewModelScope)

    private val eventChannel = Channel<Any>(Channel.BUFFERED)

    /** One-off messages for the snackbar (a string resource or a UI text). */
    @JvmField val events: Flow<Any> = eventChannel.receiveAsFlow()

    /** The dialogs the view model asks the screen for; the list screen asks for none. */
    @JvmField val dialogs: Any? = null

    @JvmField val tips = TipRepository(TipBindings.forAccount(account, component).createTipSyncRepository(viewModelScope), account.relayManager)

    init {
        refresh()
        viewModelScope.launch { pinToggler.load() }
        viewModelScope.launch {
            runCatching { account.connectivity.load() }
            account.connectivity.contactListFlow().collect { follows -> controller.following.value = follows }
        }
    }

    /** Reads the list again (the account's own from its state, another's from the relays) and shows it. */
    fun refresh() {
        viewModelScope.launch {
            val list = runCatching { account.readList(listAddress) }.getOrNull()
            controller.unavailable.value = list == null
            if (list != null) feed.updateFeed(list)
        }
    }

    /** Takes [pubkey] off the list (a member's remove button) and shows the list again. */
    fun removeMember(pubkey: String) {
        viewModelScope.launch {
            val result = runCatching { account.eventRepository.setMembership(listAddress, pubkey, false) }.getOrDefault(ListWriteResult.Failed)
            eventChannel.trySend(if (result == ListWriteResult.Success) com.melneno.app.R.string.list_member_removed else com.melneno.app.R.string.list_save_failed)
            refresh()
        }
    }

    /** Follows [pubkey] (a member's follow toggle) or unfollows it, through the account's contact list. */
    fun toggleFollow(pubkey: String) {
        if (pubkey == account.pubkey) return
        viewModelScope.launch {
            val following = controller.following.value?.contains(pubkey) == true
            val done = runCatching { if (following) account.connectivity.unfollow(pubkey) else account.connectivity.follow(pubkey) }.getOrDefault(false)
            if (!done) eventChannel.trySend(com.melneno.app.R.string.error_send_failed)
        }
    }

    fun setTab(tab: ListTab) = feed.setFeedType(tab)
}

/**
 * The list at [address] as the list screen reads it: its event synced from the account's relays
 * (the account's own lists refreshed too), then loaded; null when none is found.
 */
suspend fun Account.readList(address: ListAddress): FeedRequest? {
    val filter = rust.nostr.sdk.Filter().kind(rust.nostr.sdk.Kind(address.kind.toUShort()))
        .author(rust.nostr.sdk.PublicKey.parse(address.pubkey)).identifier(address.identifier)
    relayManager.sync(filter, relayManager.currentRelayUrls(), java.time.Duration.ofSeconds(8))
    if (address.pubkey == pubkey) eventRepository.refreshLists()
    return eventRepository.loadList(address, true)
}

/** The members' notes the list screen draws (FeedList over [controller]); started once the list is read. */
class MembersNotes(@JvmField val controller: NoteController) : ListFeed {
    override fun startBackgroundJobs() = controller.refresh()
}

/**
 * The list screen's state as the screen reads it: FeedViewModel's, with the list's pin (the
 * account's feed tabs), whether the list could be read at all, and the account's follows.
 */
class ListController(private val feed: FeedViewModel, pinned: StateFlow<Boolean?>, scope: CoroutineScope) {
    @JvmField val unavailable = MutableStateFlow(false)

    @JvmField val following = MutableStateFlow<Set<String>?>(null)

    /** The message last shown and cleared (FeedViewModel keeps its snackbar until the next one). */
    private val cleared = MutableStateFlow<SnackbarMessage?>(null)

    @JvmField val state: StateFlow<ListUiState> = combine(feed.state, pinned, unavailable, following, cleared) { state, pin, missing, follows, done ->
        state.copy(
            pinned = pin == true, pinHidden = pin == null || state.request == null, unavailable = missing,
            following = follows ?: emptySet(), snackbar = state.snackbar.takeIf { it !== done },
        )
    }.stateIn(scope, SharingStarted.Eagerly, feed.state.value)

    fun clearMessage() {
        cleared.value = feed.state.value.snackbar
    }
}

/**
 * The pin switch of one list on the list screen (ComposeBlockLambda kind 9's pin button, through
 * FunctionReference kind 20): [pinned] says whether the list is one of the account's feed tabs
 * (null until read), togglePin adds it to the tabs (and their order) or takes it out.
 */
class PinToggler(private val tabs: AccountTabs, private val id: String, private val scope: CoroutineScope) {
    @JvmField val pinned = MutableStateFlow<Boolean?>(null)

    suspend fun load() {
        pinned.value = runCatching { tabs.isTab(id) }.getOrDefault(false)
    }

    fun togglePin() {
        val pin = pinned.value != true
        scope.launch {
            val written = runCatching {
                tabs.writeTabs { snapshot ->
                    when {
                        pin && id !in snapshot.tabs -> (snapshot.tabs + id) to (snapshot.order.filter { it != id } + id)
                        !pin && id in snapshot.tabs -> (snapshot.tabs - id) to (snapshot.order - id)
                        else -> null
                    }
                }
            }.getOrNull()
            if (written != null && written !is WriteFailed) pinned.value = pin
        }
    }
}
