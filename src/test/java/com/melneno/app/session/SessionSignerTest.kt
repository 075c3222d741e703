/*
 * Checks the signer adapters that the Nostr SDK calls through NostrSigner.custom. AppNostrSigner
 * signs with a LocalSigner's key, hands the signed auth event's id to its callback, and
 * NIP-44-encrypts so that the other key can decrypt. SilentNostrSigner signs a kind 1 note but
 * throws ForbiddenKindException for kind 22242. A gift wrap built through AppNostrSigner opens
 * through bob's UnwrapSigner.
 */
package com.melneno.app.session

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.PublicKey
import unnamed.AppNostrSigner
import unnamed.ForbiddenKindException
import unnamed.LocalSigner
import unnamed.SilentNostrSigner
import unnamed.UnwrapSigner
import rust.nostr.sdk.UnwrappedGift

/** Job 5: the SDK signs and encrypts through the session's signer. */
class SessionSignerTest {
    @Test
    fun signsAuthAndEncryptsThroughTheAccount() = runBlocking {
        // LocalSigner takes a bech32 secret here and a hex secret for bob, so both forms are
        // covered.
        val alice = LocalSigner(Keys.generate().secretKey().toBech32())
        val bob = LocalSigner(Keys.generate().secretKey().toHex())
        var authId: String? = null
        val signer = NostrSigner.custom(AppNostrSigner(alice) { authId = it })

        // Kind 22242 is the NIP-42 relay authentication event.
        val auth = EventBuilder(Kind(22242u), "").sign(signer)
        assertTrue(auth.verify())
        assertEquals(alice.pubkey, auth.author().toHex())
        assertEquals(auth.id().toHex(), authId)

        val sealed = signer.nip44Encrypt(PublicKey.parse(bob.pubkey), "hi bob")
        // Bob decrypts with alice's public key, because the NIP-44 conversation key is the same
        // from either side.
        assertEquals("hi bob", bob.decryptNip44(alice.pubkey, sealed))

        val silent = NostrSigner.custom(SilentNostrSigner(bob))
        assertTrue(EventBuilder(Kind(1u), "note").sign(silent).verify())
        // The inner runBlocking is needed because assertThrows takes a plain, non-suspending
        // lambda.
        assertThrows(ForbiddenKindException::class.java) { runBlocking { EventBuilder(Kind(22242u), "").sign(silent) } }

        // A NIP-17 gift wrap from alice opens through bob's unwrap-only signer.
        val rumor = EventBuilder(Kind(14u), "dm").build(PublicKey.parse(alice.pubkey))
        // giftWrap seals the rumor with alice's signer and wraps it to bob's public key.
        val wrap = EventBuilder.giftWrap(signer, PublicKey.parse(bob.pubkey), rumor)
        val opened = UnwrappedGift.fromGiftWrap(NostrSigner.custom(UnwrapSigner(bob, true) {}), wrap)
        assertEquals("dm", opened.rumor().content())
        Unit
    }
}
