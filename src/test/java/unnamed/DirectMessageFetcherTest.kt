package unnamed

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
import rust.nostr.sdk.UnsignedEvent

/** The checks a gift wrap passes before DirectMessageFetcher.unwrapGiftWrap yields a message. */
class DirectMessageFetcherTest {
    private val alice = Keys.generate()
    private val bob = Keys.generate()
    private val aliceSigner = NostrSigner.keys(alice)

    private fun fetcher(keys: Keys, account: Boolean) = DirectMessageFetcher(
        RelayManager(
            ClientBuilder().signer(NostrSigner.keys(keys)).build(),
            if (account) LocalSigner(keys.secretKey().toHex()) else null,
            CoroutineScope(SupervisorJob() + Dispatchers.IO), NostrSigner.keys(keys),
            ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null,
        )
    )

    private fun rumor(id: String?, kind: Int, p: String): UnsignedEvent = UnsignedEvent.fromJson(
        (if (id != null) "{\"id\":\"$id\"," else "{") +
            "\"pubkey\":\"${alice.publicKey().toHex()}\",\"created_at\":1700000000,\"kind\":$kind," +
            "\"tags\":[[\"p\",\"$p\"]],\"content\":\"hi\"}"
    )

    @Test
    fun onlyAValidRumorForThisAccountBecomesAMessage() = runBlocking {
        val bobHex = bob.publicKey().toHex()
        val forBob = fetcher(bob, true)
        suspend fun wrap(rumor: UnsignedEvent) = EventBuilder.giftWrap(aliceSigner, bob.publicKey(), rumor, emptyList())

        val good = wrap(rumor(null, 14, bobHex))
        val message = (forBob.unwrapGiftWrap(good, false) as Ok).message
        assertEquals(alice.publicKey().toHex(), message.remotePubkey)
        assertEquals("hi", message.text)
        assertEquals(1700000000L, message.timestamp)

        // A rumor whose stated id isn't the hash of its fields.
        assertEquals(IgnoredResult, forBob.unwrapGiftWrap(wrap(rumor("00".repeat(32), 14, bobHex)), false))
        // Not a chat message (kind 14).
        assertEquals(IgnoredResult, forBob.unwrapGiftWrap(wrap(rumor(null, 15, bobHex)), false))
        // Wrapped to Bob but addressed to someone else.
        assertEquals(IgnoredResult, forBob.unwrapGiftWrap(wrap(rumor(null, 14, Keys.generate().publicKey().toHex())), false))
        // Not a gift wrap at all.
        assertEquals(IgnoredResult, forBob.unwrapGiftWrap(EventBuilder(Kind(1u), "hi").sign(aliceSigner), false))
        // Without the account's keys the wrap can't be opened now, which is worth another try.
        assertTrue(fetcher(bob, false).unwrapGiftWrap(good, false) === UnwrapFailed)
    }
}
