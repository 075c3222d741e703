/*
 * Implements a signer that can only decrypt NIP-44 payloads. The public key comes from the
 * account's hex key, and every other signing or encryption call throws
 * UnsupportedOperationException. Decryption goes either to a remote signer or to local keys,
 * chosen by useRemote. SDK exceptions are converted to SignerException, and signer failures are
 * logged through fallback before they propagate.
 */
package unnamed

import rust.nostr.sdk.CustomNostrSigner
import rust.nostr.sdk.Event
import rust.nostr.sdk.NostrSdkException
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.SignerBackend
import rust.nostr.sdk.UnsignedEvent

class UnwrapSigner(
    private val account: AccountKeys,
    private val useRemote: Boolean,
    private val fallback: () -> Unit,
) : CustomNostrSigner {
    override fun backend(): SignerBackend = SignerBackend.Custom("melneno-unwrap")

    override suspend fun getPublicKey(): PublicKey = PublicKey.parse(account.publicKeyHex())

    override suspend fun nip04Decrypt(key: PublicKey, text: String): String =
        throw UnsupportedOperationException("nip04")

    override suspend fun nip04Encrypt(key: PublicKey, text: String): String =
        throw UnsupportedOperationException("nip04")

    override suspend fun nip44Decrypt(key: PublicKey, text: String): String =
        try {
            if (useRemote) {
                // NostrSdkException is rethrown as SignerException carrying only its message.
                val plain = try {
                    account.decryptRemote(key.toHex(), text)
                } catch (e: NostrSdkException) {
                    throw SignerException(e.message)
                }
                // Only the remote path treats a null plaintext as a failure. It logs first and
                // then throws.
                if (plain == null) {
                    fallback()
                    throw SignerException(6.toByte())
                }
                plain
            } else {
                try {
                    account.decryptLocal(key.toHex(), text)
                } catch (e: NostrSdkException) {
                    throw SignerException(e.message)
                }
            }
        } catch (e: RemoteSignerException) {
            // RemoteSignerException and SignerUnavailableException are rethrown unchanged after
            // logging, whichever path raised them.
            fallback()
            throw e
        } catch (e: SignerUnavailableException) {
            fallback()
            throw e
        }

    override suspend fun nip44Encrypt(key: PublicKey, text: String): String =
        throw UnsupportedOperationException("unwrap signer does not encrypt")

    override suspend fun signEvent(event: UnsignedEvent): Event =
        throw UnsupportedOperationException("unwrap signer does not sign")
}
