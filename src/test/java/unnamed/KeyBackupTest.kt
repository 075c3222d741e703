/*
 * Round-trips a generated secret key through EncryptionViewModel and NcryptsecDecryptor. The test
 * writes the two password fields into the view model's state, runEncryption sets status and
 * resultKey, and the resulting ncryptsec is then decrypted with the right and a wrong password.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import rust.nostr.sdk.Keys

/**
 * Job 7: the secret key encrypted with a password (ncryptsec) opens again through the login's
 * NcryptsecDecryptor to the same account.
 */
class KeyBackupTest {
    /**
     * The cast lets withContext run the decryptor object as its block on Dispatchers.Default; the
     * cast is unchecked, hence the suppressed warning.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun decrypt(ncryptsec: String, password: String): NcryptsecResult =
        withContext(Dispatchers.Default, NcryptsecDecryptor(ncryptsec, 1L shl 30, password, null) as suspend CoroutineScope.() -> NcryptsecResult)

    @Test
    fun encryptedKeyDecryptsBackToTheSameAccount() = runBlocking {
        val keys = Keys.generate()
        // The key is given as bech32 here and as hex in the second test, so the view model must
        // accept both forms.
        val viewModel = EncryptionViewModel(keys.secretKey().toBech32())
        // What the two password fields write into the state.
        viewModel.state.value = viewModel.state.value.copy(passphrase = "correct horse", confirmation = "correct horse")

        viewModel.runEncryption()

        val done = viewModel.stateFlow.value
        assertEquals(EncryptionStatus.Done, done.status)
        val ncryptsec = done.resultKey!!
        assertTrue(ncryptsec.startsWith("ncryptsec1"))
        val opened = decrypt(ncryptsec, "correct horse") as HexKeyResult
        // Matching derived public keys shows that the decrypted key belongs to the same account.
        assertEquals(keys.publicKey().toHex(), LocalSigner(opened.decryptionKey).pubkey)
        // A wrong password gives the DecryptFailed object rather than throwing.
        assertSame(DecryptFailed, decrypt(ncryptsec, "wrong horse"))
    }

    @Test
    fun mismatchedPasswordsStartNoEncryption() = runBlocking {
        val viewModel = EncryptionViewModel(Keys.generate().secretKey().toHex())
        viewModel.state.value = viewModel.state.value.copy(passphrase = "one", confirmation = "two")

        viewModel.runEncryption()

        // Differing passphrase and confirmation leave the status at Edit with no resultKey, so the
        // match is checked before any encryption starts.
        assertEquals(EncryptionStatus.Edit, viewModel.stateFlow.value.status)
        assertNull(viewModel.stateFlow.value.resultKey)
    }
}
