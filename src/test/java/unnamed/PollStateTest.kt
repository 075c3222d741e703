package unnamed

import com.melneno.nostr.model.NoteParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.Tag

class PollStateTest {
    private val keys = Keys.generate()

    private fun note(kind: UShort, vararg tags: List<String>) = runBlocking {
        NoteParser.fromNostrEvent(EventBuilder(Kind(kind), "Tea or coffee?").tags(tags.map { Tag.parse(it) }).sign(NostrSigner.keys(keys)), 2)
    }

    @Test
    fun aParsedPollGetsAStateStartingInitialAndANoteWithoutPollIsRefused() {
        val poll = note(1068u, listOf("option", "a", "Tea"), listOf("option", "b", "Coffee"))
        val state = PollState(poll, poll.poll)
        assertEquals(listOf("Tea", "Coffee"), state.poll.options.map { it.label })
        assertEquals(PollStatus.INITIAL, state.status.value)

        val plain = note(1u)
        assertThrows(NullPointerException::class.java) { PollState(plain, plain.poll) }
    }
}
