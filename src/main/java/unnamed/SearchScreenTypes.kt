/*
 * Classes the search screen's view model (FeedViewModel2) and its discover list (DiscoverContent)
 * name under names the tree uses for other classes too; they import them by added lines
 * (`import unnamed.SearchScreenTypes.RelayManager;`, `import unnamed.SearchScreenTypes.ChannelUtils;`),
 * which shadow the same-package classes of those names. RelayManager here is the discover list's
 * suggested-profiles manager (unnamed.RelayManager is the account's relay client, which this
 * manager asks); ChannelUtils holds the search screen's note-card callbacks factory
 * (unnamed.ChannelUtils holds other statics R8 merged under that name).
 */
package unnamed

import com.melneno.app.R
import com.melneno.nostr.model.ListAddress
import java.time.Duration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.WeakHashMap
import com.melneno.nostr.model.Note
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey

class SearchScreenTypes private constructor() {

    /**
     * What the discover list shows: [suggestions] (most followed first), whether they are being
     * loaded or the last load failed, the pubkeys (and list addresses) whose follow is being sent,
     * and the message the last follow left for the screen (null when none).
     */
    data class DiscoverState(
        @JvmField val loading: Boolean,
        @JvmField val failed: Boolean,
        @JvmField val suggestions: List<SuggestedFollow>,
        @JvmField val following: Set<String>,
        @JvmField val message: StringResource?,
    )

    /**
     * The discover list's suggested profiles: the people the account's follows follow that the
     * account does not follow yet, ranked by how many of its follows follow them (SuggestedFollow's
     * who), named by their profiles. [start] loads them once (the view model calls it when it is
     * made), [retry] loads them again; [follow] follows one suggestion and [followAll] every member
     * of a people list or follow pack, each through the account's follow list in [appScope], so a
     * follow finishes after the screen is gone. Sends wait for [sendGate]: while it is closed a
     * follow only shows send_blocked_tor.
     */
    class RelayManager(
        private val relays: unnamed.RelayManager,
        private val profiles: ProfileStore,
        private val follows: FollowSync,
        private val self: String,
        private val sendGate: NetworkState,
        private val scope: CoroutineScope,
        private val appScope: CoroutineScope,
    ) {
        private val _state = MutableStateFlow(DiscoverState(false, false, emptyList(), emptySet(), null))
        val state: StateFlow<DiscoverState> = _state.asStateFlow()

        private var loadJob: Job? = null

        /** Loads the suggestions unless they are loaded or loading already. */
        fun start() {
            if (loadJob != null) return
            load()
        }

        /** Loads the suggestions again (after a failed load, or to refresh them). */
        fun retry() {
            loadJob?.cancel()
            load()
        }

        private fun load() {
            _state.update { it.copy(loading = true, failed = false) }
            loadJob = scope.launch {
                val suggestions = try {
                    suggest()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    _state.update { it.copy(loading = false, failed = true) }
                    return@launch
                }
                _state.update { it.copy(loading = false, failed = false, suggestions = suggestions) }
            }
        }

        /**
         * The follows' newest contact lists (of at most [MAX_AUTHORS] follows) counted by followed
         * pubkey, without the account itself and whom it follows; the [MAX_SUGGESTIONS] most
         * followed, named by their profiles. No follows give no suggestions.
         */
        private suspend fun suggest(): List<SuggestedFollow> {
            val own = follows.load() ?: emptySet()
            if (own.isEmpty()) return emptyList()
            val authors = own.take(MAX_AUTHORS).mapNotNull { runCatching { PublicKey.parse(it) }.getOrNull() }
            val lists = relays.fetchEvents(Filter().kind(Kind(3u)).authors(authors), TIMEOUT)
                .groupBy { it.author().toHex() }
                .mapNotNull { (_, events) -> events.maxByOrNull { it.createdAt().asSecs() } }
            val counts = HashMap<String, Int>()
            for (list in lists) {
                for (pubkey in followed(list)) {
                    if (pubkey != self && pubkey !in own) counts[pubkey] = (counts[pubkey] ?: 0) + 1
                }
            }
            val ranked = counts.entries.sortedByDescending { it.value }.take(MAX_SUGGESTIONS)
            val named = profiles.loadProfiles(ranked.map { it.key }, PROFILE_TTL_SECONDS)
            return ranked.map { (pubkey, who) ->
                SuggestedFollow(who, pubkey, named[pubkey]?.displayName() ?: pubkey)
            }
        }

        /** Follows [pubkey]; once followed it leaves the suggestions. */
        fun follow(pubkey: String) {
            send(setOf(pubkey)) { follows.follow(pubkey) }
        }

        /**
         * Follows every member ("p" entry) of the list at [address] (its newest version on the
         * relays or in the local store); a list that can't be found shows error_send_failed.
         */
        fun followAll(address: ListAddress) {
            val marker = address.toString()
            send(setOf(marker)) {
                val filter = Filter().kind(Kind(address.kind.toUShort())).author(PublicKey.parse(address.pubkey))
                    .identifier(address.identifier)
                relays.fetchEvents(filter, TIMEOUT)
                val list = relays.fetchLatestEvent(filter).firstOrNull()
                list != null && follows.followAll(followed(list)).also { done ->
                    if (done) {
                        val members = followed(list).toSet()
                        _state.update { s -> s.copy(suggestions = s.suggestions.filter { it.pubkey !in members }) }
                    }
                }
            }
        }

        /**
         * Runs one follow in [appScope] while [keys] are marked as being followed; a follow already
         * running for them is not sent twice.
         */
        private fun send(keys: Set<String>, write: suspend () -> Boolean) {
            if (!sendGate.sendAllowed.value) {
                _state.update { it.copy(message = StringResource(R.string.send_blocked_tor, emptyList<Any>())) }
                return
            }
            val current = _state.value
            if (keys.any { it in current.following }) return
            _state.update { it.copy(following = it.following + keys) }
            appScope.launch {
                val done = try {
                    write()
                } catch (e: CancellationException) {
                    _state.update { it.copy(following = it.following - keys) }
                    throw e
                } catch (e: Exception) {
                    false
                }
                _state.update { s ->
                    s.copy(
                        following = s.following - keys,
                        suggestions = if (done) s.suggestions.filter { it.pubkey !in keys } else s.suggestions,
                        message = if (done) s.message else StringResource(R.string.error_send_failed, emptyList<Any>()),
                    )
                }
            }
        }

        private fun followed(list: Event): List<String> =
            list.tags().toVec().map { it.asVec() }.filter { it.size >= 2 && it[0] == "p" }.map { it[1] }

        private companion object {
            val TIMEOUT: Duration = Duration.ofSeconds(8)
            const val MAX_AUTHORS = 250
            const val MAX_SUGGESTIONS = 30
            const val PROFILE_TTL_SECONDS = 3600L
        }
    }

    /** The search screen's statics R8 merged under ChannelUtils (FeedViewModel2). */
    class ChannelUtils private constructor() {
        companion object {
            /** Each logged-in account's screen requests, while its Account lives. */
            private val requests = WeakHashMap<Account, FeedScreenTypes.oj5>()

            /**
             * The requests the account's search screen sends its host (open a note's thread or an
             * author's profile), one channel per account: the host collects its events.
             */
            @JvmStatic
            fun requestsOf(account: Account): FeedScreenTypes.oj5 =
                synchronized(requests) { requests.getOrPut(account) { FeedScreenTypes.oj5() } }

            /**
             * The search screen's note-card callbacks: opening a note or its author goes to the
             * account's screen requests ([requestsOf]), the note menu's delete, mute, muteThread
             * and unmuteThread to the search store's members FeedViewModel2 binds by name.
             */
            @JvmStatic
            fun createNoteActions(
                account: Account,
                delete: (Note) -> Unit,
                mute: (Note) -> Unit,
                muteThread: (Note) -> Unit,
                unmuteThread: (Note) -> Unit,
            ): FeedScreenTypes.NoteActions =
                NoteActionFactory.create(requestsOf(account), delete, mute, muteThread, unmuteThread)

            /**
             * The article screen's note-menu callbacks (ThreadViewModel binds ThreadViewModel3's
             * delete, mute, muteThread and unmuteThread): the same bundle as the search screen's,
             * opening a note or its author through the account's screen requests.
             */
            @JvmStatic
            fun createMenuActions(
                account: Account,
                delete: (Note) -> Unit,
                mute: (Note) -> Unit,
                muteThread: (Note) -> Unit,
                unmuteThread: (Note) -> Unit,
            ): FeedScreenTypes.NoteActions = createNoteActions(account, delete, mute, muteThread, unmuteThread)
        }
    }
}
