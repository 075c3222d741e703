/*
 * Sends one direct message end to end between two RelayManager engines that share a LoopbackRelay.
 * Alice sends, Bob syncs and unwraps, and the result is written to an AppDatabase whose
 * conversation list is then checked. The stored helper turns the unwrapped DirectMessageData into
 * the MessageRecord the database takes. The finally block closes the database, both engines and
 * the relay whichever assertion fails.
 */
package unnamed

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.melneno.stubs.relay.LoopbackRelay
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.NostrSigner

/**
 * Job 28: a DM sent as two gift wraps through the loopback relay, fetched and unwrapped by the
 * peer, stored in the local message database, and the conversation list built from it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DirectMessagesTest {
    /**
     * Each engine's client and its LocalSigner are built from the same secret, so one engine
     * stands for one account.
     */
    private fun engine(secret: String): RelayManager {
        val keys = Keys.parse(secret)
        val client = ClientBuilder().signer(NostrSigner.keys(keys)).build()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        return RelayManager(
            client, LocalSigner(secret), scope, NostrSigner.keys(keys), ConcurrentHashMap.newKeySet(),
            Dispatchers.IO, null, false, null,
        )
    }

    /**
     * The message timestamp fills both time fields, and the direction picks SENT or RECEIVED.
     */
    private fun stored(message: DirectMessageData) = MessageRecord(
        message.id, message.remotePubkey, message.isOutgoing, message.text, message.timestamp,
        message.timestamp, if (message.isOutgoing) MessageState.SENT else MessageState.RECEIVED, message.wrapEventId,
    )

    @Test
    fun sentMessageIsFetchedUnwrappedStoredAndListed() = runBlocking {
        val relay = LoopbackRelay().start()
        val aliceKeys = Keys.generate()
        val bobKeys = Keys.generate()
        val alice = engine(aliceKeys.secretKey().toHex())
        val bob = engine(bobKeys.secretKey().toHex())
        val aliceHex = aliceKeys.publicKey().toHex()
        val bobHex = bobKeys.publicKey().toHex()
        val database = AppDatabase(RuntimeEnvironment.getApplication(), null)
        try {
            // The one relay URL is given for both the peer's side and Alice's own side, so both
            // copies land on the loopback relay.
            val sent = DirectMessageFetcher(alice).sendDirectMessage(bobHex, "hello bob", listOf(relay.url), listOf(relay.url))
            assertTrue(sent.sentToPeer)
            assertTrue(sent.sentToSelf)
            // The peer's wrap and the self copy; neither shows the author.
            assertEquals(2, relay.events().size)
            assertTrue(relay.events().none { it.author().toHex() == aliceHex })

            val fetcher = DirectMessageFetcher(bob)
            // Syncing from time 0 asks for every stored wrap, yet Bob gets only the one addressed
            // to him and not Alice's self copy.
            val fetched = fetcher.syncMessages(listOf(relay.url), 0L)
            assertEquals(1, fetched.wraps.size)
            val wrap = fetched.wraps[0] as rust.nostr.sdk.Event
            val result = fetcher.unwrapGiftWrap(wrap, false) as Ok
            // Bob sees the message as incoming, keyed by Alice's rumor id and carrying the id of
            // the wrap that brought it.
            assertEquals(DirectMessageData(sent.rumorId, aliceHex, false, "hello bob", sent.createdAt, wrap.id().toHex()), result.message)

            // Alice reads her own copy back as an outgoing message to Bob.
            val own = DirectMessageFetcher(alice).syncMessages(listOf(relay.url), 0L).wraps[0] as rust.nostr.sdk.Event
            val ownMessage = (DirectMessageFetcher(alice).unwrapGiftWrap(own, false) as Ok).message
            assertEquals(bobHex, ownMessage.remotePubkey)
            assertTrue(ownMessage.isOutgoing)
            // Bob's signer can't open Alice's self copy.
            assertEquals(IgnoredResult, fetcher.unwrapGiftWrap(own, false))

            assertTrue(database.insertMessage(stored(result.message)))
            // A second insert of the same message returns false, so duplicates are refused.
            assertFalse(database.insertMessage(stored(result.message)))
            // The insert also marks the carrying wrap as processed, looked up by the wrap id.
            assertTrue(database.isProcessed(wrap.id().toHex()))
            assertFalse(database.isDiscarded(wrap.id().toHex()))
            assertEquals("hello bob", database.message(sent.rumorId)!!.content)

            // A second peer whom Bob answered: one conversation per peer, newest first, and only
            // the unanswered one is a message request.
            val carol = Keys.generate().publicKey().toHex()
            // Carol's two messages come 10 and 20 seconds after Alice's, which puts Carol's
            // conversation first.
            database.insertMessage(MessageRecord("c1", carol, false, "hi", sent.createdAt + 10, 0, MessageState.RECEIVED, "w1"))
            database.insertMessage(MessageRecord("c2", carol, true, "hey", sent.createdAt + 20, 0, MessageState.SENT, "w2"))
            val conversations = database.conversations()
            assertEquals(listOf(carol, aliceHex), conversations.map { it.pubkey })
            // last holds the newest message of a conversation, here Bob's reply at createdAt + 20.
            assertEquals("hey", conversations[0].last.content)
            // Carol's conversation holds an outgoing message, so it is answered; Alice's holds
            // none.
            assertEquals(listOf(true, false), conversations.map { it.answered })
        } finally {
            database.close()
            alice.close()
            bob.close()
            relay.stop()
        }
    }
}
