/*
 * Adapts Account2 to the nostr-sdk CustomNostrSigner interface so the SDK can ask for the public
 * key, NIP-44 encryption and event signing without this class holding a key. Each call forwards to
 * Account2, passing keys as hex and converting events through EventConverter in both directions.
 * NostrSdkException is rewrapped as SignerException. Auth events take a separate signing path and
 * report their id through onSigned.
 */
package unnamed

import rust.nostr.sdk.CustomNostrSigner
import rust.nostr.sdk.Event
import rust.nostr.sdk.NostrSdkException
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.SignerBackend
import rust.nostr.sdk.UnsignedEvent

/**
 * [CustomNostrSigner] that holds no private key of its own: signing and NIP-44
 * operations are delegated to [Account2]. NIP-04 is not supported.
 */
class AppNostrSigner(
    private val api: Account2,
    /**
     * Called with the id of every signed kind-22242 event, right after signing.
     */
    private val onSigned: (signedEventId: String) -> Unit,
) : CustomNostrSigner {
    private companion object {}

    override fun backend(): SignerBackend = SignerBackend.Custom("customsigner")

    /**
     * Parses the hex from Account2 on every call, so nothing is cached.
     */
    override suspend fun getPublicKey(): PublicKey = PublicKey.parse(api.publicKeyHex())

    override suspend fun nip04Encrypt(publicKey: PublicKey, content: String): String =
        throw UnsupportedOperationException("nip04")

    override suspend fun nip04Decrypt(publicKey: PublicKey, encryptedContent: String): String =
        throw UnsupportedOperationException("nip04")

    override suspend fun nip44Encrypt(publicKey: PublicKey, content: String): String =
        try {
            api.nip44Encrypt(publicKey.toHex(), content)
        } catch (e: NostrSdkException) {
            // Only NostrSdkException is rewrapped, and other exceptions propagate unchanged.
            throw SignerException(e.message)
        }

    override suspend fun nip44Decrypt(publicKey: PublicKey, payload: String): String =
        try {
            api.nip44Decrypt(publicKey.toHex(), payload)
        } catch (e: NostrSdkException) {
            throw SignerException(e.message)
        }

    override suspend fun signEvent(unsignedEvent: UnsignedEvent): Event {
        val c = EventConverter.fromSdk(unsignedEvent)
        return try {
            when (c.kind) {
                // Kind 22242 is the NIP-42 relay authentication event.
                22242 -> {
                    val signed = EventConverter.toSdk(api.signAuthEvent(c))
                    // Runs only after signing and conversion both succeed, so a failure in either
                    // skips the callback.
                    onSigned(signed.id().toHex())
                    signed
                }
                else -> EventConverter.toSdk(api.signEvent(c))
            }
        } catch (e: NostrSdkException) {
            throw SignerException(e.message)
        }
    }
}
