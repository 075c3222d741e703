package unnamed

import com.melneno.tips.event.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import rust.nostr.sdk.Keys

/**
 * The rules a recipient's pay-to announcement (kind 10037) is read by before a tip goes to it
 * (TipSend.readPayTo, as TaskContinuation case 5 reads it): the watcher tag's two forms and their
 * key count, the network the address must belong to, and hidden amounts.
 */
class PayToTest {
    private val keys = List(5) { Keys.generate().publicKey().toHex() }

    private fun announcement(vararg tags: List<String>, network: String = "mainnet") =
        Event("id", "author", 0L, 10037, listOf(listOf("address", ADDRESS), listOf("network", network)) + tags, "", "sig")

    @Test
    fun theWatcherTagsFormsTheNetworkAndHiddenAmounts() {
        val single = TipSend.readPayTo(announcement(listOf("watcher", keys[0], "3100000")))!!
        assertEquals(listOf(keys[0]), single.watchers)
        assertEquals(ADDRESS, single.address.address)
        assertTrue(!single.amountsHidden)
        val several = TipSend.readPayTo(announcement(listOf("watcher", "3100000") + keys.take(4), listOf("amounts", "hidden")))!!
        assertEquals(keys.take(4), several.watchers)
        assertTrue(several.amountsHidden)

        assertNull(TipSend.readPayTo(announcement(listOf("watcher", "3100000") + keys)))
        assertNull(TipSend.readPayTo(announcement(listOf("watcher", keys[0], "height"))))
        assertNull(TipSend.readPayTo(announcement(listOf("watcher", keys[0]))))
        assertNull(TipSend.readPayTo(announcement(listOf("watcher", keys[0], "1"), network = "stagenet")))
    }

    private companion object {
        const val ADDRESS = "44AFFq5kSiGBoZ4NMDwYtN18obc8AemS33DBLWs3H7otXft3XjrpDtQGv7SqSsaBYBb98uNbr2VBBEt7f2wfn3RVGQBEP3A"
    }
}
