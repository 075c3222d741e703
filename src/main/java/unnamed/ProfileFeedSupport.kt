/*
 * What ProfileFeedViewModel asks of the pieces around it under the names it uses: the note
 * repository's throttled latest-page fetch and article check, the profile's own relays (outbox),
 * web-of-trust states, the profile's one-shot messages and its copy with named fields.
 */
package unnamed

import com.melneno.app.R
import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** True when the store already holds at least one article (kind 30023) of the pubkey. */
suspend fun contact(feed: NoteFeed, pubkey: String): Boolean = feed.fetchArticles(pubkey, false).isNotEmpty()

suspend fun NoteFeed.fetchArticles(pubkey: String, forceRefresh: Boolean): List<Note> = fetchArticles(pubkey, refresh = forceRefresh)

/** Syncs the author's newest page of notes from the relays into the local store. */
suspend fun NoteFeed.fetchLatest(pubkey: String, limit: Int) = fetchEvents(listOf(pubkey), limit)

/** Runs block under the key unless it ran successfully within the throttler's window. */
suspend fun Throttler.execute(key: Any, forceRefetch: Boolean, block: suspend () -> Any?) = runTask(key, forceRefetch) { block() }

/** Orders a tab newest first. */
fun RelayList.sortNotes(notes: List<NoteHolder>): List<NoteHolder> = notes.sortedByDescending { it.note.createdAt }

object NoteHolderExt {
    /** The note whose author's trust is shown: the reposted note for a repost. */
    @JvmStatic
    fun wotTarget(holder: NoteHolder): Note = holder.displayNote()
}

/** Web-of-trust state per note id. */
class WotStates(val wotStates: StateFlow<Map<String, Any?>>)

interface WotStateSource {
    val stateAccess: WotStates
}

/** The relays a profile publishes to, and fetches from them. */
interface ProfileRelays {
    val relayPool: RelayConnections

    suspend fun relaysFor(pubkey: String): List<String>

    /** Fetches up to limit notes of the pubkey from the relays; true when any came back. */
    suspend fun fetchNotes(limit: Int, pubkey: String, relays: List<String>): Boolean

    /** Ids of up to limit newest notes of the pubkey on the relays. */
    suspend fun fetchNoteIds(limit: Int, pubkey: String, relays: List<String>): List<String>
}

interface RelayConnections {
    suspend fun connect(relays: List<String>)

    suspend fun disconnect(relays: List<String>)
}

/** Whether the profile's own relays may be asked (the outbox setting). */
typealias FetchFunction = () -> Boolean

/** The profile screen's follow action, run with the screen's draft sender. */
fun interface FollowAction {
    suspend fun execute(sender: Any, viewModel: ProfileFeedViewModel)
}

/** Whether sends may go out now (Tor ready where it is required). */
val NetworkState.torReady: StateFlow<Boolean> get() = sendAllowed

/**
 * The follow controls of a profile screen: [add] follows a pubkey and [remove] unfollows it through
 * the account's follow list ([contactList], a FollowSync), in [scope] (the screen's view model
 * scope). Each hands its outcome to the callback the screen passes: null when the new list went
 * out, otherwise the message to show (the profile's follow dialog, MediaActionLambda kind 4).
 *
 * It is also the screen's mute actions (NetworkActionTypes.ProfileSource, as the note menus of the
 * profile and search screens call them through NetworkActionDispatcher): an author is muted as a
 * "p" entry, a thread as an "e" entry of its root note on the account's mute list, written through
 * the same FollowSync. A mute hands its callback (a Function2) the message to show and whether the
 * value was muted, so the screen can offer an undo (as the thread screen's ComposeLambda2 kinds 3
 * and 4 read it); an unmute hands its callback (a Function1) null once done, else the message.
 */
class ContactFeed(
    val contactList: Any,
    val scope: Any,
    /** The profile source of the screen that made it (a ProfileLoader, or the search store's ProfileStore); kept, not read here. */
    val profileLoader: Any?,
    val contactScope: Any,
    val preferences: NetworkState,
) : NetworkActionTypes.ProfileSource {
    /** Unmutes the author [pubkey]. */
    override fun requestProfile(pubkey: String, callback: Any?) = changeMute("p", pubkey, false, callback)

    /** Mutes the author [pubkey]; the message names the author. */
    override fun requestReplies(pubkey: String, callback: Any?) = changeMute("p", pubkey, true, callback)

    /** Mutes the thread whose root note is [rootId]. */
    override fun requestThread(rootId: String, callback: Any?) = changeMute("e", rootId, true, callback)

    /** Unmutes the thread whose root note is [rootId]. */
    override fun requestZaps(rootId: String, callback: Any?) = changeMute("e", rootId, false, callback)

    private fun changeMute(tag: String, value: String, mute: Boolean, callback: Any?) {
        val failed = StringResource(R.string.error_send_failed, emptyList<Any>())
        // Nothing is sent while sends are blocked (Tor required but not ready).
        if (!preferences.sendAllowed.value) {
            reportMute(mute, callback, StringResource(R.string.send_blocked_tor, emptyList<Any>()), false)
            return
        }
        val lists = contactList as? FollowSync
        if (lists == null) {
            reportMute(mute, callback, failed, false)
            return
        }
        (scope as kotlinx.coroutines.CoroutineScope).launch {
            // The author's name is looked up first, so the message can name them (as the note
            // menu's mute did); a thread is named by the start of its root id.
            val label = if (tag == "p") authorName(value) ?: value.take(8) else value.take(8)
            val done = try {
                lists.updateMute(tag, value, mute)
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                false
            }
            reportMute(mute, callback, if (done) StringResource(R.string.mute_done, listOf(label)) else failed, done)
        }
    }

    /** The author's shown name from the screen's profile source; null when it knows none. */
    private suspend fun authorName(pubkey: String): String? = try {
        when (val source = profileLoader) {
            is ProfileLoader -> source.loadProfiles(listOf(pubkey)).firstOrNull()?.displayName()
            is ProfileStore -> source.fetchCachedProfiles(listOf(pubkey)).firstOrNull()?.displayName()
            else -> null
        }
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

    @Suppress("UNCHECKED_CAST")
    private fun reportMute(mute: Boolean, callback: Any?, message: NotificationText, done: Boolean) {
        if (mute) {
            (callback as? Function2<Any?, Any?, Any?>)?.invoke(message, done)
        } else {
            (callback as? Function1<Any?, Any?>)?.invoke(if (done) null else message)
        }
    }

    /** Follows [pubkey]; [onResult] gets null once it is followed, else the failure message. */
    fun add(pubkey: String, onResult: Function1<Any?, Any?>) = change(pubkey, true, onResult)

    /** Unfollows [pubkey]; [onResult] gets null once it is no longer followed, else the failure message. */
    fun remove(pubkey: String, onResult: Function1<Any?, Any?>) = change(pubkey, false, onResult)

    private fun change(pubkey: String, follow: Boolean, onResult: Function1<Any?, Any?>) {
        // Nothing is sent while sends are blocked (Tor required but not ready).
        if (!preferences.sendAllowed.value) {
            onResult.invoke(StringResource(R.string.send_blocked_tor, emptyList<Any>()))
            return
        }
        val follows = contactList as FollowSync
        (scope as kotlinx.coroutines.CoroutineScope).launch {
            val done = if (follow) follows.follow(pubkey) else follows.unfollow(pubkey)
            onResult.invoke(if (done) null else StringResource(R.string.error_send_failed, emptyList<Any>()))
        }
    }
}

/** Applies the viewer's action state (likes, reactions, bookmarks, marks) to a holder. */
fun interface NoteStateApplier {
    fun withNoteState(holder: NoteHolder): NoteHolder
}

object SnackbarMessages {
    fun of(text: NotificationText): SnackbarMessage = SnackbarMessage(text, null, null, null, 14)

    /** A failure shows the profile's load error. */
    fun of(error: FailureResult): SnackbarMessage =
        of(StringResource(R.string.profile_error_load, emptyList<Any>()))
}

fun ProfileUiState.copy(
    profile: Profile = this.profile,
    notes: List<NoteHolder> = this.notes as List<NoteHolder>,
    loading: Boolean = this.loading,
    message: SnackbarMessage? = this.message,
    extraRelays: List<String> = this.extraRelays as List<String>,
    follow: FollowState = this.follow,
    followBusy: Boolean = this.followBusy,
    confirmUnfollow: Boolean = this.confirmUnfollow,
    isMuted: Boolean = this.isMuted,
    canMute: Boolean = this.canMute,
    followCounts: FollowCounts? = this.followCounts,
    tab: FeedFilterType = this.tab,
    replies: List<NoteHolder>? = this.replies as List<NoteHolder>?,
    reposts: List<NoteHolder>? = this.reposts as List<NoteHolder>?,
    loadingMore: Boolean = this.loadingMore,
    ended: Set<FeedFilterType> = this.ended as Set<FeedFilterType>,
    refreshing: Boolean = this.refreshing,
    hasArticles: Boolean = this.hasArticles,
    articles: List<Note>? = this.articles,
): ProfileUiState = @Suppress("UNCHECKED_CAST") ProfileUiState(
    profile, notes, loading, isSelf, message, extraRelays, follow, followBusy, confirmUnfollow, isMuted,
    canMute, followCounts, tab, replies, reposts, loadingMore, ended, refreshing, hasArticles, articles,
)

/**
 * The profile's relays through the relay engine: the author's relays as the cache store knows
 * them, joined to the pool while the profile is shown and read from directly. Only relays this
 * source added leave the pool again.
 */
class ProfileRelaySource(
    private val relayManager: RelayManager,
    private val cacheStore: CacheStore,
) : ProfileRelays {
    private val added = ArrayList<String>()

    override val relayPool: RelayConnections = object : RelayConnections {
        override suspend fun connect(relays: List<String>) {
            val joined = ArrayList<String>()
            for (url in relays) relayManager.addRelay(joined, url)
            synchronized(added) { added.addAll(joined) }
            relayManager.connectRelays(relays)
        }

        override suspend fun disconnect(relays: List<String>) {
            val leaving = synchronized(added) { relays.filter { added.remove(it) } }
            relayManager.disconnectRelays(leaving)
        }
    }

    override suspend fun relaysFor(pubkey: String): List<String> = cacheStore.loadRelays(pubkey)

    override suspend fun fetchNotes(limit: Int, pubkey: String, relays: List<String>): Boolean =
        fetch(limit, pubkey, relays).isNotEmpty()

    override suspend fun fetchNoteIds(limit: Int, pubkey: String, relays: List<String>): List<String> =
        fetch(limit, pubkey, relays).map { it.id().toHex() }

    private suspend fun fetch(limit: Int, pubkey: String, relays: List<String>) =
        relayManager.collectFromRelays(relayManager.parseRelayUrls(relays),
            NostrRepository.buildFilter(listOf(pubkey), KINDS).limit(limit.toULong()), relayManager.defaultTimeout)
}
