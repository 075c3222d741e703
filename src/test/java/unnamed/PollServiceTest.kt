/*
 * Tests poll creation, voting and result counting against a loopback relay started afresh for each
 * test. withPolls connects a RelayManager, signing with a freshly generated key, to that relay and
 * hands the relay and a PollService to the test body. Its finally block closes the manager and
 * stops the relay even when the body throws. publishPoll creates a two-option poll and reads the
 * stored event back from the relay, so votes use the option ids the parser assigned. The second
 * test sends raw kind-1018 responses through its own client so it can set each response's
 * timestamp.
 */
package unnamed

import com.melneno.nostr.model.NoteParser
import com.melneno.stubs.relay.LoopbackRelay
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl
import rust.nostr.sdk.Tag
import rust.nostr.sdk.Timestamp

/**
 * Job 18: polls through PollService on the relay engine and the loopback relay: a poll is
 * published, a vote sent, and the results fetched back and counted per option.
 */
class PollServiceTest {
    /**
     * Seconds since the epoch, the unit of event timestamps. It is read once per test instance, so
     * every offset in a test is measured from the same instant.
     */
    private val now = System.currentTimeMillis() / 1000

    /**
     * The manager is started and connected to the relay before the body runs, so a publish or vote
     * in the body has a live relay to reach.
     */
    private fun withPolls(block: suspend (LoopbackRelay, PollService) -> Unit) = runBlocking {
        val relay = LoopbackRelay().start()
        val manager = RelayManager(ClientBuilder().build(), LocalSigner(Keys.generate().secretKey().toHex()),
            CoroutineScope(SupervisorJob() + Dispatchers.IO), null, ConcurrentHashMap.newKeySet(),
            Dispatchers.IO, null, false, null)
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            manager.ensureConnected(listOf(relay.url))
            block(relay, PollService(manager, { 0 }, { false }, manager, { true }))
        } finally {
            manager.close()
            relay.stop()
        }
    }

    /**
     * The relay's events are searched with single, so exactly one stored event must carry the id
     * createPoll returned, or the helper throws.
     */
    private suspend fun PollService.publishPoll(relay: LoopbackRelay, endsAt: Long) =
        createPoll("Tea or coffee?", arrayListOf("Tea", "Coffee"), endsAt, false).let { sent ->
            NoteParser.fromNostrEvent(relay.events().single { it.id().toHex() == sent.eventId }, 2)
        }

    @Test
    fun aVoteIsFetchedBackAndCountedUnderItsOption() = withPolls { relay, polls ->
        val poll = polls.publishPoll(relay, now + 3600)
        // The option id is looked up by label on the parsed poll rather than assumed, because the
        // vote must name the id the parser produced.
        val coffee = poll.poll!!.options.single { it.label == "Coffee" }.id

        // The vote must report success on exactly the one loopback relay and on nothing else.
        assertEquals(listOf(relay.url), polls.vote(poll, listOf(coffee)).successRelays)

        // Flattens every fetched response's option ids and counts them. One vote for Coffee gives
        // {coffee=1}; a duplicate response would show as a count of 2, and a stray option as an
        // extra key.
        val tally = polls.fetchResults(poll).flatMap { it.optionIds }.groupingBy { it }.eachCount()
        assertEquals(mapOf(coffee to 1), tally)
    }

    /** Responses dated after the closing time and responses naming no option are not counted. */
    @Test
    fun lateVotesAndBlankResponsesAreLeftOut() = withPolls { relay, polls ->
        val poll = polls.publishPoll(relay, now + 60)
        // Destructuring depends on the options coming back in creation order, with Tea first and
        // Coffee second.
        val (tea, coffee) = poll.poll!!.options.map { it.id }
        val writer = ClientBuilder().build()
        writer.addRelay(relay.url)
        writer.connect()
        // Three responses, each signed by a new key and backdated with customCreatedAt so the
        // closing time is tested without waiting: Tea at now + 30 should count, a blank " " option
        // at now + 40 should not, and Coffee at now + 90 is after the close and should not.
        val sent = listOf(now + 30 to tea, now + 40 to " ", now + 90 to coffee).map { (at, option) ->
            EventBuilder(Kind(1018u), "").tags(listOf(listOf("e", poll.id), listOf("response", option)).map { Tag.parse(it) })
                .customCreatedAt(Timestamp.fromSecs(at.toULong())).sign(NostrSigner.keys(Keys.generate()))
                .also { writer.sendEvent(it) }
        }
        writer.shutdown()

        val votes = polls.fetchResults(poll)

        // Only the first sent response comes back, identified by its event id.
        assertEquals(listOf(sent[0].id().toHex()), votes.map { it.id })
        assertEquals(listOf(tea), votes.single().optionIds)
    }
}
