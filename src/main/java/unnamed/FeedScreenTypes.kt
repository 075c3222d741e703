/*
 * The home feed screen's own classes under the names FeedContent gives them, where the package
 * already has a class of that name with another meaning (the built FeedViewModel is the list
 * screen's, the built NoteActions the reaction sender) or where the name is an R8 short name other
 * files use for other classes (de2, xj4, oj5). FeedContent picks them with added imports
 * (import unnamed.FeedScreenTypes.FeedViewModel; ...).
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melneno.nostr.model.ListAddress
import com.melneno.nostr.model.Note
import java.util.function.Supplier
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

object FeedScreenTypes {

    /**
     * The home feed screen's view model, made per session (MainNavGraph's "feed" entry): the home
     * feed's [mainController] over the session's relays, note repository, mute list and muted keys,
     * its note-card callbacks [mainActions], and the screen's navigation requests [actionEvents].
     * It loads the first page when made. [openDiscover] asks for the discover section (the search
     * screen's), [openList] for a list's screen, [follow] and [followAll] follow suggested accounts.
     */
    class FeedViewModel(private val session: LoggedInSession) : ViewModel() {
        /** The relay engine's manager; the engine is connected by the time a page is loaded. */
        private val relays: RelayManager get() = session.engine.relayManager

        private val repository by lazy { NostrRepository(relays, Supplier { session.mutes.muted.value }, session.syncMarks) }

        private val publisher by lazy { NostrEventPublisher(relays, PoolRelays(relays), { false }, { 0 }) }

        private val lists by lazy { FollowSync(relays, session.signer as AccountKeys) }

        @JvmField val actionEvents = oj5()

        @JvmField val mainController = NoteController(
            FeedSource.Home.scope, session.pubkey, viewModelScope,
            { repository }, { publisher }, { lists }, session.mutes.muted, { session.mutes.list(session) }, session.feedSnapshots.items,
        )

        @JvmField val mainActions: NoteActions = NoteActionFactory.create(
            actionEvents, mainController::delete, mainController::mute, mainController::muteThread, mainController::unmuteThread,
        )

        init {
            // The account's mute list is read as the feed opens (its muted authors stay out).
            session.mutes.list(session)
            mainController.refresh()
            // The home feed follows the account's follow list: a follow or an unfollow
            // (a profile's, a list member's) loads its notes again, so an unfollowed account's leave it.
            viewModelScope.launch { FollowSync.written.collect { pubkey -> if (pubkey == session.pubkey) mainController.refresh() } }
        }

        /** Asks the screen to open the discover section (suggested accounts). */
        fun openDiscover() = actionEvents.send(FeedEvent.OpenDiscover)

        /** Asks the screen to open [source]'s list screen. */
        fun openList(source: ListFeedSource) = actionEvents.send(FeedEvent.OpenList(source.address))

        /** Follows [pubkey] through the account's follow list. */
        fun follow(pubkey: String) = followAll(listOf(pubkey))

        /** Follows each of [pubkeys] in turn; one that fails is reported and the rest still go out. */
        fun followAll(pubkeys: List<String>) {
            viewModelScope.launch {
                for (pubkey in pubkeys) {
                    val done = try {
                        lists.follow(pubkey)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        false
                    }
                    if (!done) actionEvents.send(FeedEvent.Failed(pubkey))
                }
            }
        }
    }

    /** What the feed screen asks its host to do. */
    sealed interface FeedEvent {
        data class OpenNote(val id: String) : FeedEvent
        data class OpenProfile(val pubkey: String) : FeedEvent
        data class OpenList(val address: ListAddress) : FeedEvent
        data object OpenDiscover : FeedEvent
        /** Following [pubkey] failed. */
        data class Failed(val pubkey: String) : FeedEvent
    }

    /** The feed screen's requests to its host ([FeedViewModel.actionEvents]), each taken once. */
    class oj5 {
        private val channel = Channel<FeedEvent>(Channel.BUFFERED)

        /** The requests not taken yet, in order. */
        val events: Flow<FeedEvent> = channel.receiveAsFlow()

        fun send(event: FeedEvent) {
            channel.trySend(event)
        }
    }

    /**
     * The note cards' callbacks (FeedContent passes them to FeedList): open a note's thread or its
     * author's profile (requests to the screen's host), and the note menu's actions bound to the
     * card's feed.
     */
    class NoteActions(
        @JvmField val onOpen: (Note) -> Unit,
        @JvmField val onAuthor: (String) -> Unit,
        @JvmField val delete: (Note) -> Unit,
        @JvmField val mute: (Note) -> Unit,
        @JvmField val muteThread: (Note) -> Unit,
        @JvmField val unmuteThread: (Note) -> Unit,
        /** Opens a note by its id (a quote or a note reference in a card's text). */
        @JvmField val openId: (String) -> Unit = {},
    ) {
        /** Whether the note menu (ListScreenContent id 1) offers to mute another account's note's author: always. */
        @JvmField val canMute: (Note) -> Boolean = { true }
    }

    /** How the feed's list is laid out: the padding around its items (the shell's bars). */
    class xj4(@JvmField val contentPadding: PaddingValues = PaddingValues(vertical = 8.dp))

    /**
     * The shell's bars as the feed's scrolling moves them: scrolling the list down slides the top bar
     * ([topOffset], down to minus [topHeight]) and the bottom bar ([bottomOffset], down to minus
     * [bottomHeight]) out of view, scrolling up brings them back; [show] brings both back at once.
     * The bars record their measured heights.
     */
    class de2 {
        @JvmField val bottomHeight = mutableFloatStateOf(0f)
        @JvmField val bottomOffset = mutableFloatStateOf(0f)
        @JvmField val topHeight = mutableFloatStateOf(0f)
        @JvmField val topOffset = mutableFloatStateOf(0f)

        fun show() {
            topOffset.floatValue = 0f
            bottomOffset.floatValue = 0f
        }

        /** Moves the bars with the list's scroll; the list keeps every scroll delta. */
        @JvmField val connection: NestedScrollConnection = object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                topOffset.floatValue = (topOffset.floatValue + available.y).coerceIn(-topHeight.floatValue, 0f)
                bottomOffset.floatValue = (bottomOffset.floatValue + available.y).coerceIn(-bottomHeight.floatValue, 0f)
                return Offset.Zero
            }
        }
    }
}
