/*
 * Wraps AccountKeys as the signer that the nostr SDK calls, converting events through
 * EventConverter in both directions. A NostrSdkException raised inside signing or NIP-44 work is
 * rethrown as SignerException.
 */
package unnamed

import rust.nostr.sdk.CustomNostrSigner
import rust.nostr.sdk.NostrSdkException
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.SignerBackend
import rust.nostr.sdk.UnsignedEvent

/**
 * [CustomNostrSigner] that passes every request straight to [AccountKeys].
 *
 * NIP-04 is not supported and throws [UnsupportedOperationException].
 */
class SilentNostrSigner(private val delegate: AccountKeys) : CustomNostrSigner {

    /**
     * Identifies this signer to the SDK as a custom backend with a fixed label.
     */
    override fun backend(): SignerBackend = SignerBackend.Custom("melneno-silent")

    /**
     * The delegate's hex key is parsed directly; errors from parsing are not wrapped, because
     * there is no try here.
     */
    override suspend fun getPublicKey(): PublicKey = PublicKey.parse(delegate.publicKeyHex())

    /**
     * The kind check runs on the converted event before the delegate is called, so kind 22242
     * never reaches AccountKeys.sign.
     */
    override suspend fun signEvent(event: UnsignedEvent): rust.nostr.sdk.Event {
        return try {
            val sdkEvent = EventConverter.fromUnsigned(event)
            // Kind 22242 events are never signed here.
            if (sdkEvent.kind == 22242) {
                throw ForbiddenKindException(0)
            }
            EventConverter.toSdkEvent(delegate.sign(sdkEvent))
        } catch (e: NostrSdkException) {
            throw SignerException(e.message)
        }
    }

    override suspend fun nip04Encrypt(publicKey: PublicKey, content: String): String {
        throw UnsupportedOperationException("nip04")
    }

    override suspend fun nip04Decrypt(publicKey: PublicKey, encryptedContent: String): String {
        throw UnsupportedOperationException("nip04")
    }

    override suspend fun nip44Encrypt(publicKey: PublicKey, content: String): String {
        return try {
            delegate.encryptNip44(publicKey.toHex(), content)
        } catch (e: NostrSdkException) {
            throw SignerException(e.message)
        }
    }

    /**
     * A null from decryptNip44 becomes SignerException(6), because this method must return a
     * non-null String.
     */
    override suspend fun nip44Decrypt(publicKey: PublicKey, payload: String): String {
        return try {
            delegate.decryptNip44(publicKey.toHex(), payload) ?: throw SignerException(6)
        } catch (e: NostrSdkException) {
            throw SignerException(e.message)
        }
    }
}
