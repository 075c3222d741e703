/*
 * Runs EventRepository against a loopback relay for kind-30000 people lists. The tests save a
 * private list and load it through a second engine, load one whose content won't decrypt, delete a
 * list, and add and remove a member. Each test builds its own relay, keys and RelayManager and
 * reads the relay's stored events directly to check what was published. It closes the engines and
 * stops the relay in finally.
 */
package unnamed

import com.melneno.nostr.model.ListAddress
import com.melneno.stubs.relay.LoopbackRelay
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Kind
import rust.nostr.sdk.Tag
import rust.nostr.sdk.Keys
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl

/**
 * Job 25: people lists (kind 30000) through EventRepository and the relay engine against the
 * loopback relay.
 */
class PeopleListsTest {
    /**
     * One random public key in hex, used as the list member in every test.
     */
    private val friend = Keys.generate().publicKey().toHex()

    /**
     * Each engine gets its own coroutine scope and signs with the given keys, so two engines made
     * from one key pair act as two devices of the same account.
     */
    private suspend fun engine(keys: Keys, relay: LoopbackRelay): RelayManager {
        val client = ClientBuilder().signer(NostrSigner.keys(keys)).build()
        val manager = RelayManager(client, null, CoroutineScope(SupervisorJob() + Dispatchers.IO), null,
            ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        manager.addRelays(listOf(RelayUrl.parse(relay.url)))
        manager.start()
        return manager
    }

    /**
     * The cache store returns no saved relays for any pubkey, and the loopback URL is the only
     * relay given to the repository.
     */
    private fun repository(manager: RelayManager, account: LocalSigner, relay: LoopbackRelay) = EventRepository(
        manager, account, object : CacheStore {
            override suspend fun loadRelays(pubkey: String) = emptyList<String>()
        }, listOf(relay.url), null, CoroutineScope(SupervisorJob() + Dispatchers.IO), DebugListWriteLog,
        RelaySubscriptionCache(manager), LockFactory { false })

    /** A private list's members travel only in the NIP-44 content and come back on another device. */
    @Test
    fun privateListMembersRoundTripThroughEncryption() = runBlocking {
        val relay = LoopbackRelay().start()
        val keys = Keys.generate()
        val account = LocalSigner(keys.secretKey().toBech32())
        val first = engine(keys, relay)
        // The second engine uses the same keys and gets the list only from the relay, not from the
        // first repository.
        val second = engine(keys, relay)
        try {
            val address = ListAddress(30000, account.pubkey, "close-friends")
            val list = FeedRequest(address, "Close friends", null, listOf(friend), true, account.pubkey, 0L, false,
                emptyList(), "")
            assertEquals(ListWriteResult.Success, repository(first, account, relay).saveList(list))

            val stored = relay.events().single()
            assertEquals(30000, stored.kind().asU16().toInt())
            // Only the d tag is public: no p tag names the member, so the list's contents can be
            // read only by decrypting.
            assertEquals(listOf(listOf("d", "close-friends")), stored.tags().toVec().map { it.asVec() })
            assertFalse(stored.content().contains(friend))
            // Decrypting against the account's own pubkey recovers the member, so the content is
            // encrypted to the author itself.
            assertTrue(account.decryptLocal(account.pubkey, stored.content()).contains(friend))

            val loaded = repository(second, account, relay).loadList(address, true)!!
            assertEquals("Close friends", loaded.name)
            assertEquals(listOf(friend), loaded.members)
            assertTrue(loaded.isPrivate)
            assertFalse(loaded.readOnly)
        } finally {
            first.close()
            second.close()
            relay.stop()
        }
    }

    /** A list whose private part can't be decrypted is shown read-only and never republished. */
    @Test
    fun unreadablePrivateListIsReadOnly() = runBlocking {
        val relay = LoopbackRelay().start()
        val keys = Keys.generate()
        val account = LocalSigner(keys.secretKey().toBech32())
        val manager = engine(keys, relay)
        try {
            // The content is plain text rather than an encrypted payload, while the title tag
            // still supplies the list name.
            manager.publishEvent(EventBuilder(Kind(30000u), "not an encrypted payload")
                .tags(listOf(Tag.parse(listOf("d", "broken")), Tag.parse(listOf("title", "Broken")))))
            val address = ListAddress(30000, account.pubkey, "broken")
            val repo = repository(manager, account, relay)
            val list = repo.loadList(address, true)!!
            assertTrue(list.readOnly)
            assertEquals("Broken", list.name)
            // setMembership refuses with ReadOnly instead of rewriting a list whose private part
            // it couldn't read.
            assertEquals(ListWriteResult.ReadOnly, repo.setMembership(address, friend, true))
            // The single event still on the relay shows the refused change published nothing.
            assertEquals(1, relay.events().size)
        } finally {
            manager.close()
            relay.stop()
        }
    }

    /**
     * Deleting a list sends a kind-5 deletion for its address and an empty newer version for
     * relays that ignore deletions; the list leaves the state.
     */
    @Test
    fun deletedListIsRetractedTwice() = runBlocking {
        val relay = LoopbackRelay().start()
        val keys = Keys.generate()
        val account = LocalSigner(keys.secretKey().toBech32())
        val manager = engine(keys, relay)
        try {
            val repo = repository(manager, account, relay)
            val address = ListAddress(30000, account.pubkey, "old")
            val list = FeedRequest(address, "Old", null, listOf(friend), false, account.pubkey, 0L, false, emptyList(), "")
            assertEquals(ListWriteResult.Success, repo.saveList(list))
            // The list to remove is taken from the repository's own flow, where it is the only
            // list after the save.
            assertEquals(ListWriteResult.Success, repo.removeList(repo.asFlow().first().single()))

            assertEquals(emptyList<FeedRequest>(), repo.asFlow().first())
            val deletion = relay.events().single { it.kind().asU16().toInt() == 5 }
            // The a tag names the list by kind, author and d value joined with colons, so the
            // deletion covers the address rather than one event id.
            assertEquals(listOf(listOf("a", "30000:${account.pubkey}:old")), deletion.tags().toVec().map { it.asVec() })
            // The newest kind-30000 event by creation time is the empty replacement; it keeps only
            // the d tag and has empty content.
            val newest = relay.events().filter { it.kind().asU16().toInt() == 30000 }.maxByOrNull { it.createdAt().asSecs() }!!
            assertEquals(listOf(listOf("d", "old")), newest.tags().toVec().map { it.asVec() })
            assertEquals("", newest.content())
        } finally {
            manager.close()
            relay.stop()
        }
    }

    /** Adding a member republishes the list with the member; removing it publishes it without. */
    @Test
    fun membershipChangesRepublishThePublicList() = runBlocking {
        val relay = LoopbackRelay().start()
        val keys = Keys.generate()
        val account = LocalSigner(keys.secretKey().toBech32())
        val manager = engine(keys, relay)
        try {
            val repo = repository(manager, account, relay)
            val address = ListAddress(30000, account.pubkey, "devs")
            // The list is saved with no members, so the member added next shows up as a p tag on
            // the republished event.
            repo.saveList(FeedRequest(address, "Devs", "people who build", emptyList(), false, account.pubkey, 0L,
                false, emptyList(), ""))
            assertEquals(ListWriteResult.Success, repo.setMembership(address, friend, true))
            assertEquals(listOf(friend), repo.asFlow().first().single().members)
            // The newest event on the relay is the republished list.
            val newest = relay.events().maxByOrNull { it.createdAt().asSecs() }!!
            assertTrue(listOf("p", friend) in newest.tags().toVec().map { it.asVec() })

            assertEquals(ListWriteResult.Success, repo.setMembership(address, friend, false))
            assertEquals(emptyList<String>(), repo.asFlow().first().single().members)
        } finally {
            manager.close()
            relay.stop()
        }
    }
}
