/*
 * Adapts AccountKeys to the SDK's CustomNostrSigner, mapping each unsigned event through
 * EventMapper, signing it with client and mapping it back. Kind 22242 events take a separate path
 * through relayFetcher and client.sign, and only they are reported to onSigned.
 * NostrSdkException is rethrown as SignerException, and NIP-04 calls always throw.
 */
package unnamed

import rust.nostr.sdk.CustomNostrSigner
import rust.nostr.sdk.Event
import rust.nostr.sdk.NostrSdkException
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.SignerBackend
import rust.nostr.sdk.UnsignedEvent
import unnamed.EventConverter as EventMapper

class MelnenoSigner(
    private val client: AccountKeys,
    private val relayFetcher: RelayFetcher,
    private val onSigned: (String) -> Unit,
) : CustomNostrSigner {
    override fun backend(): SignerBackend = SignerBackend.Custom("melneno")
    override suspend fun signEvent(event: UnsignedEvent): Event {
        val unsigned = EventMapper.fromUnsigned(event)
        try {
            // Kind 22242 is only signed once the relay named in its "relay" tag is accepted
            if (unsigned.kind == 22242) {
                // Takes the second element of the first tag whose first element is "relay"; relay
                // is null when there is no such tag or it has only one element, and connect still
                // receives that null.
                @Suppress("UNCHECKED_CAST")
                val relay = (unsigned.tags as List<List<String>>)
                    .firstOrNull { it.isNotEmpty() && it[0] == "relay" }?.getOrNull(1)
                if (!relayFetcher.connect(relay)) throw AuthRejectedException(0)
                val signed = client.sign(unsigned)
                // onSigned receives the hex id of the mapped event before it is returned, and only
                // on this auth path.
                return EventMapper.toSdkEvent(signed).also { onSigned(it.id().toHex()) }
            }
            return EventMapper.toSdkEvent(client.sign(unsigned))
        } catch (e: NostrSdkException) {
            throw SignerException(e.message)
        }
    }

    override suspend fun getPublicKey(): PublicKey = PublicKey.parse(client.publicKeyHex())
    override suspend fun nip04Encrypt(
        publicKey: PublicKey,
        content: String,
    ): String {
        throw UnsupportedOperationException("nip04")
    }

    override suspend fun nip04Decrypt(
        publicKey: PublicKey,
        content: String,
    ): String {
        throw UnsupportedOperationException("nip04")
    }

    override suspend fun nip44Encrypt(
        publicKey: PublicKey,
        content: String,
    ): String {
        return try {
            client.encryptNip44(publicKey.toHex(), content)
        } catch (e: NostrSdkException) {
            throw SignerException(e.message)
        }
    }

    override suspend fun nip44Decrypt(
        publicKey: PublicKey,
        content: String,
    ): String {
        return try {
            client.decryptNip44(publicKey.toHex(), content) ?: throw SignerException(6)
        } catch (e: NostrSdkException) {
            throw SignerException(e.message)
        }
    }
}
