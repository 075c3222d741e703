/*
 * Turns an ncryptsec into a hex key under a memory limit, or into an error result, and checks that
 * an nsec still works with surrounding whitespace. A wrong password gives DecryptFailed and a
 * limit too small for the scrypt work gives DecryptRejection. A malformed nsec throws from the
 * LocalSigner constructor.
 */
package com.melneno.app.session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import rust.nostr.sdk.NostrSdkException
import unnamed.DecryptFailed
import unnamed.DecryptRejection
import unnamed.HexKeyResult
import unnamed.LocalSigner
import unnamed.NcryptsecDecryptor

/** Job 3: an nsec or ncryptsec gives the account's key, or the error the login shows. */
class KeyLoginTest {
    // NIP-49's test vector: password "nostr", log_n 16.
    private val ncryptsec = "ncryptsec1qgg9947rlpvqu76pj5ecreduf9jxhselq2nae2kghhvd5g7dgjtcxfqtd67p9m0w57lspw8gsq6yphnm8623nsl8xn9j4jdzz84zm3frztj3z7s35vpzmqf6ksu8r89qk5z2zxfmu5gv8th8wclt0h4p"

    /**
     * Runs the decryptor as a suspend block on the Default dispatcher and returns its result,
     * either a key or one of the error objects.
     */
    private fun decrypt(password: String, memoryLimit: Long) = runBlocking {
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Default, NcryptsecDecryptor(ncryptsec, memoryLimit, password, null) as suspend CoroutineScope.() -> Any?)
    }

    @Test
    fun keysLogInOrFail() {
        // 1 shl 30 is a 1 GiB limit, well above what log_n 16 needs.
        val hex = (decrypt("nostr", 1L shl 30) as HexKeyResult).decryptionKey
        assertEquals("3501454135014541350145413501453fefb02227e449e57cf4d3a3ce05378683", hex)
        // The nsec is padded with a space and a newline, so the signer must trim its input to
        // reach the same pubkey.
        val signer = LocalSigner(" " + LocalSigner(hex).nsec + "\n")
        assertEquals(LocalSigner(hex).pubkey, signer.pubkey)
        // assertSame shows that DecryptFailed is a single shared object.
        assertSame(DecryptFailed, decrypt("wrong", 1L shl 30))
        // Scrypt with log_n 16 and r 8 needs 128 × 8 × 65536 bytes, or 64 MiB, which is more than
        // the 1 MiB limit of 1 shl 20, so the work is refused.
        assertSame(DecryptRejection, decrypt("nostr", 1L shl 20))
        // An invalid bech32 key fails already in the constructor.
        assertThrows(NostrSdkException::class.java) { LocalSigner("nsec1notakey") }
    }
}
