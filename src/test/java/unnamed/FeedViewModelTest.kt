/*
 * Tests FeedViewModel, the list screen's view model, first end to end and then with fakes. In the
 * first test a friend's client publishes a profile, a note and a kind 39089 pack to a loopback
 * relay. The view model then shows the members' profiles and notes and adds the pack's members to
 * an own kind 30000 list. The other tests swap in fakes. Gate lets a test flip sendAllowed
 * mid-run, Graph records each profile request, and Counted records every ListFeed it builds
 * together with its scope. With these a test can count feed restarts and check that replaced feeds
 * were cancelled.
 */
package unnamed

import com.melneno.app.R
import com.melneno.nostr.model.ListAddress
import com.melneno.nostr.model.Profile
import com.melneno.stubs.relay.LoopbackRelay
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Supplier
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl
import rust.nostr.sdk.Tag

/**
 * Job 25: the list screen's view model (FeedViewModel, route list/{address}) over a people list
 * that EventRepository saved to and loads from the loopback relay: the members' profiles, the
 * members' notes feed, and adding a pack's members to an own list; then its rules.
 */
class FeedViewModelTest {
    /**
     * sendAllowed is a MutableStateFlow so a test can close or open sending after the view model
     * is built.
     */
    private class Gate(open: Boolean) : NetworkState {
        override val sendAllowed = MutableStateFlow(open)
    }

    /**
     * Keeps the authors and scope it was built with, so a test can check what the factory received
     * and whether that scope was later cancelled.
     */
    private class Feed(val authors: FeedScope, val scope: CoroutineScope) : ListFeed {
        override fun startBackgroundJobs() {}
    }

    /**
     * A getter, so each read builds a new scope with its own SupervisorJob; viewModel gets two
     * separate scopes, and none is cancelled by the tests.
     */
    private val ioScope get() = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Builds a FeedRequest for the address with title "L", the address's pubkey as author, and
     * only the members and the private flag varying between calls.
     */
    private fun list(address: ListAddress, members: List<String>, private: Boolean = false) =
        FeedRequest(address, "L", null, members, private, address.pubkey, 0L, false, emptyList(), "")

    /**
     * A RelayManager over an unsigned client; account may be null for tests that never publish.
     */
    private fun engine(account: LocalSigner?) = RelayManager(ClientBuilder().build(), account, ioScope, null,
        ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)

    /**
     * factory has no default, so each test picks the kind of feed the view model will start.
     */
    private fun viewModel(address: ListAddress, own: String, graph: FollowGraph, gate: NetworkState, adder: ListAdder? = null,
        relays: RelayUrlSource? = null, manager: RelayManager = engine(null), factory: ListFeedFactory) =
        FeedViewModel(address, own, manager, graph, ProfileStore(manager, emptyList()), ioScope, ioScope, adder, relays, gate, factory)

    @Test
    fun listScreenLoadsMembersAndTheirNotesAndAddsAPackToAnOwnList() = runBlocking {
        val relay = LoopbackRelay().start()
        val keys = Keys.generate()
        val account = LocalSigner(keys.secretKey().toBech32())
        val friend = Keys.generate()
        val stranger = Keys.generate().publicKey().toHex()
        val manager = engine(account)
        // Excludes the single default relay so reads and writes in this test go only to the
        // loopback relay.
        manager._excludedRelayUrls = setOf(RelayManager.normalizeRelayUrl(ProfileStore.defaultRelays.single()))
        manager.addRelays(listOf(RelayUrl.parse(relay.url)))
        manager.start()
        try {
            val friendClient = ClientBuilder().signer(NostrSigner.keys(friend)).build()
            friendClient.addRelay(RelayUrl.parse(relay.url))
            friendClient.connect()
            // The friend publishes a kind 0 profile named Friend and one kind 1 note. The friend
            // also publishes a kind 39089 pack "pack" whose p tags list the friend and a stranger
            // who has no profile.
            friendClient.sendEvent(EventBuilder(Kind(0u), "{\"name\":\"Friend\"}").sign(NostrSigner.keys(friend)))
            friendClient.sendEvent(EventBuilder(Kind(1u), "hello from a list member").sign(NostrSigner.keys(friend)))
            friendClient.sendEvent(EventBuilder(Kind(39089u), "").tags(listOf(listOf("d", "pack"), listOf("title", "Pack"),
                listOf("p", friend.publicKey().toHex()), listOf("p", stranger)).map { Tag.parse(it) }).sign(NostrSigner.keys(friend)))
            // The cache store offers no relays for any pubkey.
            val repo = EventRepository(manager, account, object : CacheStore {
                override suspend fun loadRelays(pubkey: String) = emptyList<String>()
            }, listOf(relay.url), null, ioScope, DebugListWriteLog, RelaySubscriptionCache(manager), LockFactory { false })
            val mine = ListAddress(30000, account.pubkey, "mine")
            // Saves an empty own kind 30000 list "mine" first, so ListMemberAdder has a list to
            // add the pack's members to.
            assertEquals(ListWriteResult.Success, repo.saveList(list(mine, emptyList())))
            val pack = ListAddress(39089, friend.publicKey().toHex(), "pack")
            val saved = repo.loadList(pack, true)!!

            val notes = NostrRepository(manager, Supplier { emptySet<String>() }, object : SyncCheckpointStore {
                override fun lastSyncedAt(key: String): Long? = null
                override fun markSynced(key: String, at: Long) {}
            })
            // Reserves a unique temp path and deletes the empty file, so the preferences store
            // starts from no file.
            val file = File.createTempFile("lists", ".preferences_pb").also { it.delete() }
            // Any error reported through this callback fails the test with its id.
            val settings = AccountSettingsStore(SettingsApi(PreferenceDataStoreFactory.create { file }), { id, _ -> throw AssertionError(id) }, {})
            settings.setActiveAccount(null)
            // Puts the loopback relay in the account settings, so AccountRelayUrls hands it to the
            // adder as the relays to write to.
            NostrStorage(settings).saveRelays(listOf(relay.url))
            val vm = viewModel(pack, account.pubkey, TipFetcher(manager, MutedAuthors { emptySet() }), Gate(true),
                ListMemberAdder(repo, mine), AccountRelayUrls(NostrStorage(settings), ioScope), manager, MembersFeedFactory(notes))
            // A kind 39089 pack owned by someone else counts as a starter pack whose members may
            // be added to a list.
            assertTrue(vm.state.value.isStarterPack && vm.state.value.canAddToList)
            vm.updateFeed(saved)

            // Profiles follow the members' order from the p tags; the stranger has no kind 0
            // event, so the name is null.
            assertEquals(listOf("Friend", null), vm.state.value.profiles.map { it.name })
            assertEquals(listOf(friend.publicKey().toHex(), stranger), vm.state.value.profiles.map { it.pubkey })
            val feed = vm.state.value.service as MembersFeed
            // Waits up to 15 seconds for the members' feed to emit its first non-null page of
            // notes.
            assertEquals(listOf("hello from a list member"), withTimeout(15_000) { feed.notes.filterNotNull().first() }.map { it.content })

            vm.addToList(saved.members)
            // Polls every 50 ms until the own list, read back from the relay, has both members,
            // then checks it equals the pack's members in order.
            withTimeout(15_000) { while (repo.loadList(mine, false)!!.members.size < 2) kotlinx.coroutines.delay(50) }
            assertEquals(saved.members, repo.loadList(mine, false)!!.members)
        } finally {
            manager.close()
            relay.stop()
        }
    }

    /**
     * Names each pubkey "n" plus the key and records every request. Follow paging returns the page
     * it was given.
     */
    private class Graph : FollowGraph {
        val asked = ArrayList<List<String>>()
        override suspend fun fetchProfiles(pubkeys: List<String>): Map<String, Profile> {
            asked += pubkeys
            return pubkeys.associateWith { Profile(it, "n$it", null, null, null, null, null, null) }
        }
        override suspend fun loadFollowers(pubkey: String, page: FollowPage) = page
        override suspend fun loadFollowing(pubkey: String, page: FollowPage) = page
    }

    /**
     * Records every feed it makes, so the number of starts and each one's scope can be checked.
     */
    private class Counted : ListFeedFactory {
        val made = ArrayList<Feed>()
        override fun invoke(authors: FeedScope, scope: CoroutineScope): ListFeed =
            Feed(authors, scope).also { made += it }
    }

    /** The feed restarts only when the member set or the privacy changes; reordering keeps it. */
    @Test
    fun feedRestartsOnlyWhenTheMembersOrPrivacyChange() = runBlocking {
        // A kind 30000 list owned by the viewer: the follows tab is the default, and adding to a
        // list is not offered.
        val address = ListAddress(30000, "me", "x")
        val factory = Counted()
        val vm = viewModel(address, "me", Graph(), Gate(true), factory = factory)
        assertTrue(vm.state.value.isFollowsTabDefault)
        assertFalse(vm.state.value.canAddToList)

        // The same two members in another order keep the first feed, so only one feed has been
        // made.
        vm.updateFeed(list(address, listOf("a", "b")))
        vm.updateFeed(list(address, listOf("b", "a")))
        assertEquals(1, factory.made.size)
        // A new member makes a second feed and cancels the first feed's scope, which was built for
        // a and b.
        vm.updateFeed(list(address, listOf("a", "b", "c")))
        assertEquals(2, factory.made.size)
        assertFalse(factory.made[0].scope.isActive)
        assertEquals(listOf("a", "b"), (factory.made[0].authors as AuthorsScope).authors)

        // Making the list private starts no feed and cancels the second one, while the members'
        // profiles are still loaded and named.
        vm.updateFeed(list(address, listOf("a", "b", "c"), private = true))
        assertNull(vm.state.value.service)
        assertFalse(factory.made[1].scope.isActive)
        assertEquals(listOf("na", "nb", "nc"), vm.state.value.profiles.map { it.name })

        // A null request takes the screen back to its initial loading state with no request.
        vm.updateFeed(null)
        assertTrue(vm.state.value.isInitialLoading)
        assertNull(vm.state.value.request)
    }

    /**
     * With Tor down the members' profiles aren't read: the ones loaded before stay, new members
     * show their key alone, and one snackbar tells why; adding is refused the same way.
     */
    @Test
    fun torDownKeepsCachedProfilesAndBlocksAdding() = runBlocking {
        // A kind 39089 pack owned by "author" and viewed by "me": a starter pack that can be added
        // from, and not the follows tab.
        val address = ListAddress(39089, "author", "pack")
        val gate = Gate(true)
        val graph = Graph()
        val added = ArrayList<Pair<List<String>, Set<String>>>()
        val release = CompletableDeferred<Unit>()
        val relays = object : RelayUrlSource { override val relayUrls = MutableStateFlow(setOf("wss://r")) }
        // The adder records the keys and relay URLs it gets, then suspends until release, so any
        // add made meanwhile overlaps the first.
        val vm = viewModel(address, "me", graph, gate, adder = { k, r -> added += k to r; release.await() }, relays = relays,
            factory = Counted())
        assertTrue(vm.state.value.isStarterPack)
        assertFalse(vm.state.value.isFollowsTabDefault)
        assertTrue(vm.state.value.canAddToList)

        vm.updateFeed(list(address, listOf("a", "b")))
        // Sending closes after profiles for a and b were fetched. The next update must not fetch
        // c, so graph.asked stays at one request and c shows no name.
        gate.sendAllowed.value = false
        vm.updateFeed(list(address, listOf("a", "b", "c")))
        assertEquals(listOf("na", "nb", null), vm.state.value.profiles.map { it.name })
        assertEquals(1, graph.asked.size)
        assertEquals(StringResource(R.string.send_blocked_tor, emptyList<Any>()), vm.state.value.snackbar!!.text)

        // The first add is refused while the gate is closed; after it opens, a is added, and b is
        // asked for while that add is still suspended.
        vm.addToList(listOf("a"))
        gate.sendAllowed.value = true
        vm.addToList(listOf("a"))
        vm.addToList(listOf("b"))
        // Waits for the first add to reach the adder before releasing it.
        withTimeout(5_000) { while (added.isEmpty()) kotlinx.coroutines.delay(10) }
        release.complete(Unit)
        // Only one add was made, the one for a, written to the relay set from RelayUrlSource; the
        // refused add and the overlapping add for b left no record.
        assertEquals(listOf(listOf("a") to setOf("wss://r")), added)
    }
}
