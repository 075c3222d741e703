/*
 * Tests TipViewModel in three areas: loading a note author's tip request from that author's
 * relays, blocking a named subject when Tor goes down, and resolving recipient lists for pending
 * tips. viewModel() wires a model over an app-wide settings file, a pending-tip store, a fresh
 * signer and the relays given to relaysOf. It also supplies an eligibility check that reads the
 * eligible field, and a remote lookup that by default records each URL in asked and answers one
 * fixed key. The first test publishes a kind 10038 event to a loopback relay through a separate
 * client, then polls the model's client database until it arrives. The other two tests need no
 * relay and check which destinations cause a remote lookup and which tips receive recipients.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences
import com.melneno.app.R
import com.melneno.app.data.PendingTip
import com.melneno.nostr.model.Note
import com.melneno.stubs.relay.LoopbackRelay
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import rust.nostr.sdk.Client
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl
import rust.nostr.sdk.Tag

/** Job 34: the tip view model loads the recipient's tip request, blocks on Tor, and fills recipients of pending tips. */
class TipViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * A fixed payment address, written into the tip request and later compared with what the relay
     * returns.
     */
    private val address = "44AFFq5kSiGBoZ4NMDwYtN18obc8AemS33DBLWs3H7otXft3XjrpDtQGv7SqSsaBYBb98uNbr2VBBEt7f2wfn3RVGQBEP3A"
    /**
     * Records every URL handed to the default remote lookup, letting tests count real lookups.
     */
    private val asked = mutableListOf<String>()
    /**
     * Read through a lambda on each selection, so flipping it between calls changes whether tips
     * are loaded.
     */
    private var eligible = true

    /**
     * Only relaysFor is expected to be called; the other members throw AssertionError, so any
     * other use fails the test.
     */
    private fun relaysOf(urls: List<String>) = object : ProfileRelays {
        override val relayPool get() = throw AssertionError()
        override suspend fun relaysFor(pubkey: String) = urls
        override suspend fun fetchNotes(limit: Int, pubkey: String, relays: List<String>) = throw AssertionError()
        override suspend fun fetchNoteIds(limit: Int, pubkey: String, relays: List<String>) = throw AssertionError()
    }

    private fun viewModel(manager: RelayManager?, relays: List<String> = listOf(),
                          remote: suspend (String) -> List<String>? = { asked.add(it); listOf("cc".repeat(32)) }): Pair<TipViewModel, TipsPendingStore> {
        // The account factory throws, so a test that reaches a per-account store fails at once;
        // only the app-wide file is used.
        val settings = AccountSettingsStore(SettingsApi(PreferenceDataStoreFactory.create { File(folder.root, "app.preferences_pb") }),
            { id, _ -> throw AssertionError(id) }, {})
        settings.setActiveAccount(null)
        val tips = TipsPendingStore(settings)
        val signer = LocalSigner(Keys.generate().secretKey().toHex())
        // When no manager is passed, a fresh one is built over a new client, for tests that never
        // touch relays.
        return TipViewModel(manager ?: RelayManager(client(), null, scope, null, ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null),
            signer, SettingsRepository(settings), tips, scope, relaysOf(relays), { eligible }, emptyPreferences(), { it }, remote, ActivityCounter()) to tips
    }

    private fun client(): Client = ClientBuilder().signer(NostrSigner.keys(Keys.generate())).build()

    private fun note(author: String) = Note("ab".repeat(32), author, "gm", 1_700_000_000L, 1, null, null, null, listOf())

    /**
     * Only the id and an optional payment target vary between pending tips; every other field is
     * fixed.
     */
    private fun tip(id: String, target: String? = null) =
        PendingTip(id, "bb".repeat(32), 1_000_000L, 1_700_000_000L, null, null, listOf(), false, listOf(), false, false, paymentTarget = target)

    @Test
    fun tippingANoteLoadsTheAuthorsTipRequestFromTheirRelays() = runBlocking {
        val relay = LoopbackRelay().start()
        val recipient = Keys.generate()
        val author = recipient.publicKey().toHex()
        val publisher = ClientBuilder().signer(NostrSigner.keys(recipient)).build()
        val client = client()
        val manager = RelayManager(client, null, scope, null, ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        try {
            publisher.addRelay(RelayUrl.parse(relay.url))
            publisher.connect()
            // The tip request carries a p tag, the address and the network, and is signed by the
            // recipient so it matches the author filter.
            publisher.sendEvent(EventBuilder(Kind(10038u), "").tags(listOf(Tag.parse(listOf("p", "dd".repeat(32))),
                Tag.parse(listOf("address", address)), Tag.parse(listOf("network", "mainnet")))).sign(NostrSigner.keys(recipient)))
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            val (vm, _) = viewModel(manager, listOf(relay.url))

            // Matches the recipient's kind 10038 events in the model's own client database, which
            // fills only when the model fetches them.
            val filter = Filter().kind(Kind(10038u)).author(recipient.publicKey())
            // An account that may not load tips asks no relay.
            eligible = false
            vm.onNoteSelected(note(author))
            // The half-second wait gives any wrongly started fetch time to land before the
            // database is checked as empty.
            Thread.sleep(500)
            assertEquals(0, client.database().query(filter).toVec().size)
            eligible = true
            vm.onNoteSelected(note(author))
            assertEquals(author, vm.state.value.selectedAction?.key)
            // Right after selection the stage is still null and the fetch runs in the background,
            // hence the polling below.
            assertNull(vm.state.value.stage)
            var found = listOf<rust.nostr.sdk.Event>()
            // Polls up to 50 times at 100 ms, about five seconds, for the fetched event to reach
            // the database.
            for (i in 0 until 50) {
                found = client.database().query(filter).toVec()
                if (found.isNotEmpty()) break
                Thread.sleep(100)
            }
            // Takes the value of the first tag named address; for example, ["address", X] gives X.
            assertEquals(address, found.single().tags().toVec().map { it.asVec() }.first { it[0] == "address" }[1])

            // Tor going down blocks only the subject it names.
            vm.clearIfMatches("ee".repeat(32))
            assertNull(vm.state.value.notice)
            vm.clearIfMatches(author)
            assertSame(BlockedStage, vm.state.value.stage)
            assertEquals(R.string.send_blocked_tor, vm.state.value.notice?.id)
            // reset drops the selection made above.
            vm.reset()
            assertNull(vm.state.value.selectedAction)
        } finally {
            manager.close()
            relay.stop()
        }
    }

    @Test
    fun remoteRecipientsAreAskedOnlyAtPublicHostsAndFailuresGiveNone() = runBlocking {
        val (vm, _) = viewModel(null)
        // Static recipients come back as given, with no lookup.
        assertEquals(listOf("a", "b"), vm.fetchRecipients(TipDestination(StaticRecipients(listOf("a", "b")))))
        // A loopback http URL gets an empty list, and because asked stays empty, no lookup was
        // made for it.
        assertEquals(listOf<String>(), vm.fetchRecipients(TipDestination(RemoteRecipients("http://127.0.0.1/tips"))))
        assertEquals(listOf<String>(), asked)
        assertEquals(listOf("cc".repeat(32)), vm.fetchRecipients(TipDestination(RemoteRecipients("https://tips.example.org/a"))))
        // A lookup that throws yields an empty list instead of passing the exception on.
        val (failing, _) = viewModel(null, remote = { throw IllegalStateException("down") })
        assertEquals(listOf<String>(), failing.fetchRecipients(TipDestination(RemoteRecipients("https://tips.example.org/a"))))
    }

    @Test
    fun recipientsAreAttachedOnlyToTipsWithoutATarget() = runBlocking {
        val (vm, tips) = viewModel(null)
        val open = tip("01".repeat(32))
        val paid = tip("02".repeat(32), target = address)
        // update replaces the stored pending list with these two tips.
        tips.update { listOf(open, paid) }
        val destination = TipDestination(RemoteRecipients("https://tips.example.org/a"))

        // A tip that already has a payment target comes back as the same object, unchanged.
        assertSame(paid, vm.attachRecipients(paid, destination))
        assertEquals(listOf("cc".repeat(32)), vm.attachRecipients(open, destination).recipients)
        // The stored list reflects the attach: the open tip now holds the fetched key and the paid
        // one holds none.
        assertEquals(listOf(listOf("cc".repeat(32)), listOf()), tips.tipsPending.first().map { it.recipients })
        // Only the open tip caused a lookup, so asked holds a single URL.
        assertEquals(1, asked.size)
    }
}
