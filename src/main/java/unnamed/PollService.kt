/*
 * Builds, publishes and tallies single-choice polls on Nostr relays. createPoll turns two to four
 * choices into option tags with random labels, adds end-time and relay tags, and sends the poll,
 * with proof of work when a difficulty is given. vote publishes a response pointing at the poll
 * and may rebroadcast it to the poll's own relays. fetchResults gathers responses in two passes
 * and merges both through collectResponses into one map keyed by event id.
 */
package unnamed

import com.melneno.nostr.model.Note
import com.melneno.tips.event.EventParser
import java.security.SecureRandom
import java.time.Duration
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.EventId
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.Tag
import rust.nostr.sdk.Timestamp
import unnamed.HostUtils as RelayUrls

/**
 * signer supplies the proof-of-work difficulty for polls, powCheck decides whether powTags adds a
 * tag, and voteFetcher decides whether the poll's own relays are used when voting and fetching.
 */
class PollService(
    private val client: RelayManager,
    private val signer: suspend () -> Int,
    private val powCheck: suspend () -> Boolean,
    private val publisher: RelayManager,
    private val voteFetcher: suspend () -> Boolean,
) : PollOperations {
    private val isPublicWss: (String) -> Boolean = RelayUrls::isSecureWebSocket

    suspend fun createPoll(
        content: String,
        options: ArrayList<String>,
        endsAt: Long,
        showWarning: Boolean,
    ): PublishResult {
        // For example, three non-blank choices pass, while one, five or any blank choice throws
        // before anything is built or sent.
        require(options.size in 2..4 && options.none { it.isBlank() }) { "a poll has two to four choices" }
        val labels = generateLabels(options.size)
        // zip pairs labels with choices in order, so the i-th choice gets the i-th label.
        val optionTags = labels.zip(options).map { (label, option) ->
            listOf("option", label, option)
        }
        // Only active relays that are not onion hosts and pass isPublicWss are advertised in the
        // poll.
        val relayTags = client.getActiveRelays()
            .filterNot(RelayUrls::isOnionHost)
            .filter(isPublicWss)
            .map { listOf("relay", it) }
        val metaTags = listOf(listOf("polltype", "singlechoice"), listOf("endsAt", endsAt.toString()))
        // The warning tag is added only when showWarning is set, after the tags derived from the
        // content text.
        val tags = (optionTags + metaTags + relayTags).map { Tag.parse(it) } + ReplyMentionUtils.tags(content) +
            ContentTagUtils.tags(content) +
            if (showWarning) listOf(Tag.parse(ContentWarningValue.TAG)) else emptyList()
        // kind 1068: poll
        val builder = EventBuilder(Kind(1068u), content).tags(tags + powTags())
        // A difficulty of 30 becomes 24, while 0 or a negative value sends the builder with no
        // proof of work.
        val difficulty = signer()
        // proof of work is capped at 24 bits
        return client.sendEventBuilder(
            if (difficulty > 0) builder.pow(difficulty.coerceAtMost(24).toUByte()) else builder
        )
    }

    fun relayUrls(poll: Note): List<String> {
        return poll.poll?.relays.orEmpty()
            .filterNot(RelayUrls::isOnionHost)
            .filter(isPublicWss)
            .map { it.trim().trimEnd('/') }
            .distinct()
            .take(3)
    }

    suspend fun vote(poll: Note, optionIds: List<String>): PublishResult {
        require(poll.poll != null) { "vote needs a poll" }
        require(optionIds.isNotEmpty()) { "vote needs an option" }
        val tags = listOf(listOf("e", poll.id)) + optionIds.map { listOf("response", it) }
        // kind 1018: poll response
        val builder = EventBuilder(Kind(1018u), "").tags(tags.map { Tag.parse(it) } + powTags())
        val result = client.publishEvent(builder)
        // Rebroadcasting runs only after the first publish reached at least one relay.
        if (!result.hasSuccessRelays()) return result
        val targetRelays = if (voteFetcher()) {
            val writes = relayUrls(poll)
            // Relays the client already loads are removed, so only the poll's extra relays get the
            // rebroadcast.
            writes - client.getRelayUrls()
        } else {
            emptyList()
        }
        if (targetRelays.isEmpty()) return result
        val extra = client.sendNoteToRelays(targetRelays, result.eventId, client.defaultTimeout)
        // Success relays are deduplicated across both sends; failed relays are simply appended.
        return PublishResult(
            result.eventId,
            result.kind,
            (result.successRelays + extra.successRelays).distinct(),
            result.failedRelays + extra.failedRelays,
        )
    }

    suspend fun fetchResults(poll: Note): List<PollVote> {
        val pollData = poll.poll ?: return emptyList()
        val latest = LinkedHashMap<String, PollVote>()
        try {
            var filter = Filter().kind(Kind(1018u)).event(EventId.parse(poll.id))
            // With endsAt set, responses created after the end time are excluded.
            pollData.endsAt?.let {
                filter = filter.until(Timestamp.fromSecs(it.toULong()))
            }
            collectResponses(poll, latest, client.fetchLatestEvent(filter))
            val relays = if (voteFetcher()) relayUrls(poll) else emptyList()
            val inbox = publisher.connectTemporaryRelays(relays)
            try {
                // The second pass collects for up to six seconds from the inbox relays plus those
                // from filterMuted.
                val targets = (inbox + client.getActiveRelays()).distinct()
                val events = client.collectEvents(targets, filter, Duration.ofSeconds(6), null)
                collectResponses(poll, latest, events)
            } finally {
                // Runs even when collection throws, so the relays from fetchRelays are always
                // handed back.
                withContext(NonCancellable + Dispatchers.IO) {
                    publisher.disconnectRelays(inbox)
                }
            }
        } catch (cause: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops; other errors are swallowed.
            throw cause
        } catch (error: Exception) {
            // votes collected so far are still returned
        }
        return latest.values.toList()
    }

    companion object {
        val random = SecureRandom()

        fun collectResponses(
            poll: Note,
            result: LinkedHashMap<String, PollVote>,
            events: List<Event>,
        ) {
            // Skips events that are not kind 1018, lack an "e" tag equal to the poll id, or carry
            // no non-blank response value. putIfAbsent keeps the first copy of each event id, so
            // one vote seen on two relays counts once.
            for (event in events) {
                val serializable = event.asJson()
                val body = EventParser.parse(serializable)
                if (body.kind != 1018) continue
                val responses = body.tags
                if (responses.none { response ->
                        response.size >= 2 && response[0] == "e" && response[1] == poll.id
                    }
                ) continue
                val options = responses.filter { response ->
                    response.size >= 2 && response[0] == "response" && response[1].isNotBlank()
                }.map { it[1] }
                if (options.isEmpty()) continue
                val vote = PollVote(
                    body.id,
                    body.pubkey,
                    body.createdAt,
                    options,
                )
                result.putIfAbsent(vote.id, vote)
            }
        }
    }

    // random 8-character labels, one per option
    private fun generateLabels(size: Int): List<String> {
        val chars = "abcdefghijklmnopqrstuvwxyz0123456789"
        // The set rejects a repeated label, so the loop runs until there are size distinct labels,
        // in insertion order for the zip.
        val labels = linkedSetOf<String>()
        while (labels.size < size) {
            labels += buildString(8) {
                repeat(8) {
                    append(chars[random.nextInt(chars.length)])
                }
            }
        }
        return labels.toList()
    }

    /**
     * Both createPoll and vote append this result, so the extra tag appears only when powCheck
     * returns true.
     */
    suspend fun powTags(): List<Tag> =
        if (powCheck()) {
            listOf(Tag.parse(RelayDefaults.DEFAULT_RELAYS as List<String>))
        } else {
            emptyList()
        }
}
