/*
 * The polls of an account's screen (ProfileScreen builds one per session and provides it through
 * PollUi.LocalPollController; the poll view reads it as its PollStore): the state of each poll note
 * shown, found by its note, the responses fetched for it and tallied (counts of everyone, or of the
 * people the account follows), and the submission of this account's vote. A vote is a NIP-88 poll response (kind 1018) naming the poll
 * event and the chosen options, signed by the account and sent through its engine; the options
 * are remembered on this device (VoteTracker) so the poll shows them as chosen at once.
 */
package unnamed

import com.melneno.nostr.model.Note
import java.time.Duration
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.EventId
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.Tag

class PollController(
    private val polls: MutableMap<String, PollState>,
    private val session: LoggedInSession,
    /** The account's muted pubkeys: their votes don't count in a tally. */
    @JvmField val muted: MutedKeys,
    @JvmField val accountId: String,
    @JvmField val votes: VoteTracker,
    /** The current time in seconds, which poll end times are compared with. */
    private val seconds: Function0<*>,
    scope: CoroutineScope,
) : PollStore(scope, PollClock { seconds.invoke() }) {
    /** Set when a vote was handed to the scope; a poll shows its sending state from then on. */
    @JvmField @Volatile var submitted: Boolean = false

    /** The accounts this account follows, once loaded (load kind 0); the following-only filter reads them. */
    @Volatile private var following: Set<String>? = null

    /** The notes whose counts show only the people this account follows. */
    private val followingOnly: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The responses fetched per poll note id, kept to tally again when a filter changes. */
    private val responses = ConcurrentHashMap<String, ArrayList<PollVote>>()

    /** The state of [note]'s poll, made on first use; null for a note without a poll. */
    fun findPollState(note: Note): PollState? {
        val poll = note.poll ?: return null
        synchronized(cache) {
            val existing = cache[note.id] as PollState?
            if (existing != null) return existing
            val created = polls.getOrPut(note.id) { PollState(note, poll) }
            cache[note.id] = created
            return created
        }
    }

    /** Whether [state]'s poll has ended. */
    fun isClosed(state: PollState): Boolean = state.poll.isClosedAt((clock.now() as Number).toLong())

    /**
     * Kind 0 loads the accounts this account follows (the following-only filter counts their votes
     * only); kind 1 tallies the shown polls again whenever the muted set changes.
     */
    override suspend fun load(kind: Int): Any? {
        if (kind == 0) {
            following = runCatching { session.engine.fetchFollows(PublicKey.parse(accountId)) }.getOrNull()
            responses.keys.forEach { id -> (cache[id] as PollState?)?.let { publish(it) } }
        } else {
            muted.flow().collect { responses.keys.forEach { id -> (cache[id] as PollState?)?.let { publish(it) } } }
        }
        return Unit
    }

    override suspend fun fetch(state: PollState): Any? {
        fetchResponses(state)
        return Unit
    }

    override suspend fun refresh(state: PollState): Any? {
        fetchResponses(state)
        return Unit
    }

    override suspend fun retally(state: PollState): Any? {
        publish(state)
        return Unit
    }

    override fun vote(note: Note, optionIds: MutableList<Any?>) {
        val state = findPollState(note) ?: return
        submitted = true
        val options = optionIds.map { it as String }
        scope.launch {
            if (submitVote(state, options)) fetchResponses(state)
        }
    }

    override fun setFollowingOnly(note: Note, followingOnly: Boolean) {
        if (followingOnly) this.followingOnly.add(note.id) else this.followingOnly.remove(note.id)
        (cache[note.id] as PollState?)?.let { publish(it) }
    }

    /** Fetches the poll's responses (kind 1018 events naming the poll event) and publishes the tally. */
    suspend fun fetchResponses(state: PollState) {
        state.loading = true
        try {
            val pollId = state.note.pollEventId ?: state.note.id
            val filter = Filter().kind(Kind(1018u)).event(EventId.parse(pollId))
            val events = session.engine.relayManager.requestEvents(filter, Duration.ofSeconds(8))
            val fetched = ArrayList<PollVote>()
            for (event in events) {
                val options = event.tags().toVec().map { it.asVec() }
                    .filter { it.size >= 2 && it[0] == "response" }.map { it[1] }
                fetched.add(PollVote(event.id().toHex(), event.author().toHex(), event.createdAt().asSecs().toLong(), options))
            }
            responses[state.note.id] = fetched
            state.loaded = true
            publish(state)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            state.stateFlow.value = PollCount(0, false, true)
        } finally {
            state.loading = false
        }
    }

    /** Tallies the fetched responses of [state]'s poll into its result stream. */
    private fun publish(state: PollState) {
        val fetched = responses[state.note.id] ?: return
        val own = votes.choicesOf(state.note.id)
        val all = AppUtils.tallyPollVotes(state.poll, fetched, accountId, muted.value, null)
        val closed = isClosed(state)
        val follows = following
        // Before this account voted, and while the poll is open, only the number of voters shows.
        if (own == null && all.counts.mine == null && !closed) {
            state.stateFlow.value = PollCount(all.counts.total, true, false)
            return
        }
        val filtered = if (state.note.id in followingOnly && follows != null) {
            AppUtils.tallyPollVotes(state.poll, fetched, accountId, muted.value, follows + accountId).counts
        } else {
            null
        }
        state.stateFlow.value = PollTally(all.counts, filtered, filtered != null, closed)
    }

    /**
     * Sends this account's vote for [options] on [state]'s poll; false when the poll has ended or
     * the vote could not be sent. The options are remembered only once the vote went out.
     */
    suspend fun submitVote(state: PollState, options: List<String>): Boolean {
        if (options.isEmpty() || isClosed(state)) return false
        state.submitting = true
        try {
            val pollId = state.note.pollEventId ?: state.note.id
            val tags = ArrayList<Tag>()
            tags.add(Tag.parse(listOf("e", pollId)))
            options.forEach { tags.add(Tag.parse(listOf("response", it))) }
            session.engine.publish(EventBuilder(Kind(1018u), "").tags(tags))
            votes.record(state.note.id, options)
            return true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return false
        } finally {
            state.submitting = false
        }
    }
}

/** The options this device voted for, by poll note id (the shell's ProfileViewModel.votes). */
class VoteTracker(private val votes: kotlinx.coroutines.flow.MutableStateFlow<Map<String, List<String>>>) {
    /** The options voted on [noteId], null when this device hasn't voted on it. */
    fun choicesOf(noteId: String): List<String>? = votes.value[noteId]

    fun record(noteId: String, options: List<String>) {
        while (true) {
            val current = votes.value
            if (votes.compareAndSet(current, current + (noteId to options))) return
        }
    }
}

/**
 * The link previews of an account's screen: previews already loaded (shared by the shell across
 * accounts), the account's muted pubkeys (notes of muted authors get no preview), and the fetcher
 * that loads a preview from a page's head.
 */
class LinkPreviews(
    private val cache: MutableMap<String, LinkPreview>,
    @JvmField val blocked: MutedKeys,
    private val fetcher: LinkPreviewFetcher,
) {
    /** The preview of [url] if it was loaded already. */
    fun cached(url: String): LinkPreview? = cache[url]

    /** Whether a note by [pubkey] may show a preview. */
    fun allowedFor(pubkey: String): Boolean = pubkey !in blocked.value

    /** The preview of [url], loaded once; null when the page gives none. */
    suspend fun load(url: String): LinkPreview? {
        cache[url]?.let { return it }
        val preview = fetcher.fetchPreview(url) ?: return null
        cache[url] = preview
        return preview
    }

    companion object {
        /** The composer's link preview loader, which its screen provides; none shows no preview. */
        @JvmField
        val local: androidx.compose.runtime.ProvidableCompositionLocal<LinkPreviewLoader?> =
            androidx.compose.runtime.staticCompositionLocalOf { null }

        /** The composer's preview of [url] for the placeholder [note], with its dismiss button. */
        @JvmStatic
        fun preview(note: Note, url: String, metadata: LinkMetadata, onDismiss: Function0<*>, composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int) =
            LinkPreviewKt.LinkPreview(note, url, metadata.preview, onDismiss, composer, changed, changed1)
    }
}
