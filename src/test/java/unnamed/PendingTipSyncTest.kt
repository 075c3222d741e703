/*
 * Builds pending tips in a preferences-backed TipsPendingStore and checks
 * PendingTipSync.drainDelivered, which sets deliveredAt on tips whose event ids are in the given
 * set. The first test takes that set from what a loopback relay actually returns. The second
 * passes every id and checks that tips owned by another account, with no owner, or already
 * delivered keep their deliveredAt.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.melneno.app.data.PendingTip
import com.melneno.stubs.relay.LoopbackRelay
import java.io.File
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.EventId
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl

/** Job 35: pending tips whose events the relays hold are marked delivered, for this account only. */
class PendingTipSyncTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val me = "aa".repeat(32)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private fun store(): Pair<AccountSettingsStore, TipsPendingStore> {
        val file = File(folder.root, "app.preferences_pb")
        val settings = AccountSettingsStore(SettingsApi(PreferenceDataStoreFactory.create { file }),
            { id, _ -> throw AssertionError(id) }, {})
        settings.setActiveAccount(null)
        return settings to TipsPendingStore(settings)
    }

    private fun tip(id: String, owner: String?, deliveredAt: Long? = null) =
        PendingTip(id, "bb".repeat(32), 1_000_000L, 1_700_000_000L, null, null, listOf(), false, listOf(), true, false, owner, deliveredAt)

    private fun sync(settings: AccountSettingsStore, tips: TipsPendingStore) =
        PendingTipSync(me, AppSettings(settings), tips, scope, object : TipDispatcher {})

    @Test
    fun tipsWhoseEventsReachedTheRelayAreMarkedDelivered() = runBlocking {
        val relay = LoopbackRelay().start()
        val manager = RelayManager(ClientBuilder().signer(NostrSigner.keys(Keys.generate())).build(), null, scope, null,
            ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            val sent = manager.publishEvent(EventBuilder(Kind(10038u), "")).eventId
            // An id that was never published, so the relay cannot return it.
            val lost = "cd".repeat(32)
            val (settings, tips) = store()
            tips.withTransaction { this.tips.addAll(listOf(tip(sent, me), tip(lost, me))) }

            // The relay answers for the pending tips' events; only the one it holds counts as delivered.
            val pending = tips.tipsPending.first().map { EventId.parse(it.id) }
            val onRelay = manager.fetchEvents(Filter().ids(pending), Duration.ofSeconds(5)).map { it.id().toHex() }
            assertEquals(listOf(sent), onRelay)
            sync(settings, tips).drainDelivered(onRelay.toSet())

            val after = tips.tipsPending.first().associateBy { it.id }
            assertNotNull(after.getValue(sent).deliveredAt)
            assertNull(after.getValue(lost).deliveredAt)
        } finally {
            manager.close()
            relay.stop()
        }
    }

    @Test
    fun otherAccountsTipsAndEarlierDeliveriesAreLeftAlone() = runBlocking {
        val (settings, tips) = store()
        val ids = listOf("01", "02", "03", "04").map { it.repeat(32) }
        tips.withTransaction {
            // Four tips cover the cases: mine already delivered at 5, another owner's, one with no
            // owner, and mine still pending.
            this.tips.addAll(listOf(tip(ids[0], me, deliveredAt = 5L), tip(ids[1], "ee".repeat(32)), tip(ids[2], null), tip(ids[3], me)))
        }
        // Every id is passed as found, so only ownership and an earlier delivery decide which tip
        // changes.
        sync(settings, tips).drainDelivered(ids.toSet())
        val delivered = tips.tipsPending.first().map { it.deliveredAt }
        // The first three keep 5, null and null, and only the fourth gains a delivery time; the
        // check relies on tipsPending keeping insertion order.
        assertEquals(listOf(5L, null, null), delivered.take(3))
        assertNotNull(delivered[3])
    }
}
