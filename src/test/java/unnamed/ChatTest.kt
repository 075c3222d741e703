/*
 * Covers three areas: a direct message sent through two RelayManager engines and a loopback relay,
 * the chat's error handling on its own, and the follow list's rule for message requests. engine()
 * builds an engine per key pair. chat() builds a ChatSender whose network gate reads the shared
 * allowed flow. loader() builds a FollowListLoader over a fresh AppDatabase. In the first test
 * alice's message reaches the relay as gift wraps, bob unwraps them and stores them in his
 * database, and only then does his conversation list show it.
 */
package unnamed

import android.app.Application
import com.melneno.app.R
import com.melneno.nostr.NostrEngine
import com.melneno.nostr.model.Profile
import com.melneno.stubs.relay.LoopbackRelay
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Supplier
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl

/**
 * Job 28: a message sent from the chat fails on an unreachable relay (the chat shows the send
 * error), is sent again gift-wrapped through the loopback relay, and the peer's conversation list
 * shows it as a message request; then the chat's and the list's rules.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ChatTest {
    /**
     * Gate read by every ChatSender built here; JUnit makes a new test instance per test, so
     * setting it false in one test does not carry into another.
     */
    private val allowed = MutableStateFlow(true)

    private fun engine(keys: Keys) = RelayManager(
        ClientBuilder().signer(NostrSigner.keys(keys)).build(), LocalSigner(keys.secretKey().toHex()),
        CoroutineScope(SupervisorJob() + Dispatchers.IO), NostrSigner.keys(keys), ConcurrentHashMap.newKeySet(),
        Dispatchers.IO, null, false, null,
    )

    private fun chat(peer: String): ChatSender {
        val scope = CoroutineScope(Dispatchers.IO)
        // ChatSender takes a SyncScheduler; this one gets an engine with an empty first argument,
        // a freshly generated key, and marks kept in marks.json.
        val scheduler = SyncScheduler(
            NostrEngine("", LocalSigner(Keys.generate().secretKey().toHex()), Dispatchers.IO, emptyList()),
            scope, SessionLifecycle(scope), JsonMarkFile(File("marks.json")),
        )
        val network = object : NetworkState { override val sendAllowed = allowed }
        return ChatSender(peer, "", Any(), Clock { 0L }, Any(), Any(), scheduler, ActivityCounter(), Any(), network, Any())
    }

    private fun loader(profiles: ProfileClient, repository: NoteRepository) =
        FollowListLoader(AppDatabase(RuntimeEnvironment.getApplication(), null), profiles, repository, Any(), Any(), Any(), Any(), Any(), Any(), null)

    @Test
    fun failedSendIsRetriedAndShowsAsRequest() = runBlocking {
        val relay = LoopbackRelay().start()
        val aliceKeys = Keys.generate()
        val bobKeys = Keys.generate()
        val alice = engine(aliceKeys)
        val bob = engine(bobKeys)
        val aliceHex = aliceKeys.publicKey().toHex()
        val bobHex = bobKeys.publicKey().toHex()
        val database = AppDatabase(RuntimeEnvironment.getApplication(), null)
        try {
            alice.addRelays(listOf(RelayUrl.parse(relay.url)))
            alice.start()
            alice.publishEvent(EventBuilder(Kind(0u), "{\"name\":\"alice\"}"))
            val chat = chat(bobHex)
            val fetcher = DirectMessageFetcher(alice)
            // retrySend returns its first argument when the block fails; the block itself maps
            // sentToPeer to SENT or FAILED.
            suspend fun send(relays: List<String>) = chat.retrySend(MessageState.FAILED) {
                if (fetcher.sendDirectMessage(bobHex, "hello bob", relays, relays).sentToPeer) MessageState.SENT else MessageState.FAILED
            }
            // Nothing listens on port 1 of the loopback address, so the send cannot reach the peer
            // and FAILED comes back.
            val failed = send(listOf("ws://127.0.0.1:1"))
            assertEquals(MessageState.FAILED, failed)
            chat.onSendResult(failed)
            assertEquals(StringResource(R.string.chat_error_send, emptyList<Any>()), chat.messages.value.error)

            assertEquals(MessageState.SENT, send(listOf(relay.url)))
            val wraps = relay.events().filter { it.kind().asU16().toInt() == 1059 }
            // Two kind 1059 gift wraps reach the relay, and none carries alice's key as author, so
            // her identity is not visible on the outer event.
            assertEquals(2, wraps.size)
            assertTrue(wraps.none { it.author().toHex() == aliceHex })

            bob.addRelays(listOf(RelayUrl.parse(relay.url)))
            bob.start()
            val bobFetcher = DirectMessageFetcher(bob)
            // A since of 0 returns every wrap the relay holds for bob. Each wrap is unwrapped and
            // stored as a RECEIVED record, with the message timestamp used for both time fields.
            for (wrap in bobFetcher.syncMessages(listOf(relay.url), 0L).wraps) {
                val message = (bobFetcher.unwrapGiftWrap(wrap as rust.nostr.sdk.Event, false) as Ok).message
                database.insertMessage(MessageRecord(message.id, message.remotePubkey, message.isOutgoing, message.text,
                    message.timestamp, message.timestamp, MessageState.RECEIVED, message.wrapEventId))
            }
            // Reports no earlier sync for any key and drops every mark.
            val checkpoints = object : SyncCheckpointStore {
                override fun lastSyncedAt(key: String): Long? = null
                override fun markSynced(key: String, at: Long) {}
            }
            val list = loader(ProfileStore(bob, listOf(relay.url)), NostrRepository(bob, Supplier { emptySet<String>() }, checkpoints))
            // Bob follows nobody, so alice is missing from the following set and her conversation
            // counts as a request.
            val following = list.loadFollowingIds()
            assertFalse(aliceHex in following)
            var items = list.loadFollowItems(database.conversations(), following)
            assertEquals(listOf(aliceHex), items.map { it.conversation.pubkey })
            assertEquals("hello bob", items[0].conversation.last.content)
            assertTrue(items[0].request)
            // The profile store fetches the sender's profile in the background; the list then names her.
            withTimeout(10_000) {
                while (items[0].profile.name == null) {
                    delay(100)
                    items = list.loadFollowItems(database.conversations(), following)
                }
            }
            assertEquals("alice", items[0].profile.name)
        } finally {
            database.close()
            alice.close()
            bob.close()
            relay.stop()
        }
    }

    @Test
    fun sendErrorDependsOnTorAndKeepsMessages() = runBlocking {
        val chat = chat("peer")
        // A successful send leaves no error.
        chat.onSendResult(MessageState.SENT)
        assertEquals(null, chat.messages.value.error)
        // With sending not allowed, a failure shows the Tor-blocked message instead of the generic
        // send error, and the loading flag and peer profile stay as they were.
        allowed.value = false
        chat.onSendResult(MessageState.FAILED)
        assertEquals(StringResource(R.string.send_blocked_tor, emptyList<Any>()), chat.messages.value.error)
        assertTrue(chat.messages.value.isLoading)
        assertEquals("peer", chat.messages.value.profile.pubkey)
        // An ordinary exception in the block yields the fallback value 7, but a
        // CancellationException is rethrown, so cancellation of the calling coroutine is not
        // swallowed.
        assertEquals(7, chat.retrySend(7) { error("no relay") })
        try {
            chat.retrySend(7) { throw CancellationException("left") }
            fail()
        } catch (expected: CancellationException) {
        }
    }

    @Test
    fun requestsAreUnfollowedUnansweredPeers() = runBlocking {
        // A profile client whose every fetch throws, standing for an offline network.
        val failing = object : ProfileClient {
            override suspend fun fetchProfiles(pubkeys: List<String>, maxAgeSeconds: Long): Map<String, Profile> = error("offline")
        }
        fun conversation(peer: String, answered: Boolean) =
            Conversation(peer, MessageRecord("r-$peer", peer, false, "hi", 1, 1, MessageState.RECEIVED, null), answered)
        // A dynamic proxy implementing NoteRepository that returns null from every method.
        val repository = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NoteRepository::class.java)) { _, _, _ -> null } as NoteRepository
        val items = loader(failing, repository).loadFollowItems(
            listOf(conversation("a", false), conversation("b", true), conversation("c", false)), setOf("c"),
        )
        // Only "a" is a request: "b" has been answered and "c" is followed.
        assertEquals(listOf(true, false, false), items.map { it.request })
        // Profiles that can't be loaded fall back to the bare key.
        assertEquals(Profile.Companion.fromPubkey("a"), items[0].profile)
    }
}
