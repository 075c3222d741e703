/*
 * Tests NostrEventPublisher end to end, through a RelayManager connected to an in-process
 * LoopbackRelay. Each test starts the relay, adds its URL, starts the manager and publishes
 * through the publisher. It then finds the stored event on the relay by the returned event id and
 * checks its tag list. Both tests close the manager and stop the relay in finally, so the relay is
 * stopped even when an assertion fails.
 */
package unnamed

import com.melneno.nostr.model.Note
import com.melneno.stubs.relay.LoopbackRelay
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl

/**
 * Job 14: a reply composed in the app goes out through NostrEventPublisher and the relay engine
 * to the loopback relay, with NIP-10 e-tags, the thread's p-tags, mention and hashtag tags, the
 * client tag and NIP-13 proof of work.
 */
class NostrEventPublisherTest {

    @Test
    fun replyCarriesThreadTagsMentionsClientTagAndPow() = runBlocking {
        val relay = LoopbackRelay().start()
        val me = Keys.generate()
        val author = Keys.generate()
        val mentioned = Keys.generate()
        // The client signs with me, so the reply is authored by me. The parent is signed
        // separately with author, so it counts as someone else's note.
        val manager = RelayManager(ClientBuilder().signer(NostrSigner.keys(me)).build(), null,
            CoroutineScope(SupervisorJob() + Dispatchers.IO), null, ConcurrentHashMap.newKeySet(), Dispatchers.IO,
            null, false, null)
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            // Someone else's note is on the relay; the reply names it as the parent.
            val parentEvent = EventBuilder(Kind(1u), "root note").sign(NostrSigner.keys(author))
            // The parent goes to the relay as a ready-signed event. Only its id, pubkey, content
            // and created_at are then copied into the app-side Note that the publisher reads.
            manager.publishToRelays(parentEvent)
            val parent = Note(parentEvent.id().toHex(), author.publicKey().toHex(), "root note",
                parentEvent.createdAt().asSecs().toLong(), 1, null, null, null, emptyList())

            // Going by the assertions here and in the next test, the first lambda returning true
            // adds the client tag and the second gives the proof-of-work difficulty, here 8.
            val publisher = NostrEventPublisher(manager, emptyList(), { true }, { 8 })
            // The text holds a bech32 npub after nostr: and a mixed-case hashtag. The assertions
            // expect the npub to become a hex p tag and #Nostr to become the lowercased t tag
            // nostr.
            val text = "agreed, nostr:${mentioned.publicKey().toBech32()} #Nostr"
            val result = publisher.publishReply(text, parent, emptyList(), false, false)!!

            assertEquals(listOf(relay.url), result.successRelays)
            val sent = relay.events().single { it.id().toHex() == result.eventId }
            val tags = sent.tags().toVec().map { it.asVec() }
            // There is exactly one e tag. The parent has no thread tags of its own, so it is the
            // root: the tag is marked root, has an empty relay hint and carries the parent's
            // pubkey as fifth element.
            assertEquals(1, tags.count { it[0] == "e" })
            assertEquals(listOf("e", parent.id, "", "root", parent.pubkey), tags.single { it[0] == "e" })
            // The parent's author and the mentioned key, each once.
            assertEquals(listOf(parent.pubkey, mentioned.publicKey().toHex()), tags.filter { it[0] == "p" }.map { it[1] })
            assertTrue(listOf("t", "nostr") in tags)
            assertEquals("Sampleclient", tags.single { it[0] == "client" }[1])
            // Under NIP-13 the nonce tag's third element is the target difficulty. Eight leading
            // zero bits make the id's first byte zero, which is why the hex id must start with two
            // zeros.
            assertEquals("8", tags.single { it[0] == "nonce" }[2])
            assertTrue(sent.id().toHex().startsWith("00"))
        } finally {
            manager.close()
            relay.stop()
        }
    }
    /**
     * NIP-22 comments (kind 1111): uppercase tags name the root scope, lowercase tags the direct
     * parent; a kind 1 root cannot be commented on.
     */
    @Test
    fun commentTagsNameRootAndParent() = runBlocking {
        val relay = LoopbackRelay().start()
        val manager = RelayManager(ClientBuilder().signer(NostrSigner.keys(Keys.generate())).build(), null,
            CoroutineScope(SupervisorJob() + Dispatchers.IO), null, ConcurrentHashMap.newKeySet(), Dispatchers.IO,
            null, false, null)
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            // With { false } and { 0 } the client tag and the proof of work are left out, so the
            // tag list below can be compared exactly with no extra entries.
            val publisher = NostrEventPublisher(manager, emptyList(), { false }, { 0 })
            // These notes are never sent to the relay. Repeated-character 64-long hex ids and
            // pubkeys are enough, because the publisher only copies them into tags.
            val poll = Note("a".repeat(64), "b".repeat(64), "poll?", 1, 1068, null, null, null, emptyList())
            val earlier = Note("c".repeat(64), "d".repeat(64), "first", 2, 1111, null, null, null, emptyList())

            // earlier is the direct parent and poll is the root. So the uppercase tags carry
            // poll's id, kind and author, and the lowercase tags carry earlier's, in that order.
            val result = publisher.publishComment("second", poll, earlier, emptyList(), false, false)!!
            val sent = relay.events().single { it.id().toHex() == result.eventId }
            assertEquals(1111, sent.kind().asU16().toInt())
            assertEquals(
                listOf(listOf("E", poll.id), listOf("K", "1068"), listOf("P", poll.pubkey),
                    listOf("e", earlier.id), listOf("k", "1111"), listOf("p", earlier.pubkey)),
                sent.tags().toVec().map { it.asVec() })

            val note = poll.copy(kind = 1)
            // A kind 1 root is refused by throwing IllegalStateException, not by returning null.
            // runCatching captures the throw so its type can be checked.
            assertTrue(runCatching { publisher.publishComment("x", note, null, emptyList(), false, false) }
                .exceptionOrNull() is IllegalStateException)
        } finally {
            manager.close()
            relay.stop()
        }
    }
}
