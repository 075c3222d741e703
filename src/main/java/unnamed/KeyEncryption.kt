/*
 * Encrypts a secret key (hex or nsec) with a password to a NIP-49 ncryptsec through nostr-sdk, off
 * the main thread. Written from EncryptionViewModel; scrypt cost log N 16, the NIP's usual value,
 * which the app's NcryptsecDecryptor opens; key security "not tracked".
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rust.nostr.sdk.EncryptedSecretKey
import rust.nostr.sdk.KeySecurity
import rust.nostr.sdk.Keys

object KeyEncryption {
    suspend fun encrypt(key: String, password: String): String = withContext(Dispatchers.Default) {
        Keys.parse(key).use { keys ->
            EncryptedSecretKey(keys.secretKey(), password, 16u, KeySecurity.UNKNOWN).use { it.toBech32() }
        }
    }
}
