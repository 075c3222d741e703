/*
 * A coroutine plays the signer app. It collects each request that the bridge publishes, answers it
 * by its "type" extra, and reports the answer through onResult. A public-key request is answered
 * with the key and a package name, an encrypt request with a rejection, and any other request by
 * signing the event taken from the intent's data with a local signer on the same key. With that in
 * place the test logs in, signs one event and checks its signature, then sees background signing
 * fail and encryption rejected.
 */
package com.melneno.app.session

import android.app.Application
import com.melneno.nostr.nip55.Nip55
import com.melneno.tips.event.EventParser
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import rust.nostr.sdk.Keys
import rust.nostr.sdk.UnsignedEvent
import unnamed.EventConverter
import unnamed.ExternalSigner
import unnamed.LocalSigner
import unnamed.SignerApproved
import unnamed.SignerBridge
import unnamed.SignerRejectedException
import unnamed.SignerResult
import unnamed.SignerUnavailableException
import unnamed.UnsignedEvent2

/** Job 4: login with a NIP-55 signer app and signing through it (the test plays the app). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ExternalSignerTest {
    @Test
    fun logsInAndSignsThroughTheSignerApp() = runBlocking {
        val keys = Keys.generate()
        val app = LocalSigner(keys.secretKey().toHex())
        val bridge = SignerBridge()
        // The collector runs on runBlocking's own thread and never ends by itself, so it must be
        // cancelled at the end or runBlocking would wait forever.
        val activity = launch {
            // filterNotNull skips the moments when no request is pending.
            bridge.pending.filterNotNull().collect { (id, intent) ->
                val answer = if (intent.getStringExtra("type") == "get_public_key") {
                    // The package name returned here becomes login.signerPackage, which
                    // ExternalSigner later targets.
                    SignerResult(keys.publicKey().toBech32(), null, "org.example.signer", false)
                } else if (intent.getStringExtra("type") == "nip44_encrypt") {
                    // An answer with only the last flag set is what the client turns into
                    // SignerRejectedException further down.
                    SignerResult(null, null, null, true)
                } else {
                    // Signing requests carry the unsigned event's JSON in the scheme-specific part
                    // of the intent's data URI.
                    val unsigned = UnsignedEvent.fromJson(intent.data!!.schemeSpecificPart)
                    SignerResult(null, EventParser.encode(app.sign(EventConverter.fromUnsigned(unsigned))), null, false)
                }
                bridge.onResult(id, true, answer)
            }
        }
        // request suspends until the collector above calls onResult with the matching id.
        val (approved, data) = bridge.request(Nip55.publicKeyRequest())
        val login = Nip55.parsePublicKeyResult(approved, data) as SignerApproved
        // The bech32 key from the app must parse to the same key form that LocalSigner exposes.
        assertEquals(app.pubkey, login.pubkey)

        val signer = ExternalSigner(RuntimeEnvironment.getApplication(), login.signerPackage, login.pubkey, bridge)
        val event = signer.signInteractive(UnsignedEvent2(1, "hello", listOf(listOf("t", "nostr")), 1_700_000_000L))
        // verify checks the event's id and signature, so a wrong key or altered content fails
        // here.
        assertTrue(EventConverter.toSdkEvent(event).verify())
        assertEquals(app.pubkey, event.pubkey)
        // No provider answers in the background, and nothing may be shown there.
        assertThrows(SignerUnavailableException::class.java) {
            runBlocking { signer.signBackground(UnsignedEvent2(1, "x", emptyList<Any>(), 1L)) }
        }
        // The user declines in the signer app.
        assertThrows(SignerRejectedException::class.java) { runBlocking { signer.nip44Encrypt(app.pubkey, "x") } }
        // Ends the collector so that runBlocking can return.
        activity.cancel()
    }
}
