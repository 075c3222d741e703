/*
 * The account as AppNostrSigner and the list syncs call it: hex public key, NIP-44 with a peer
 * given by hex key, and signing, where relay AUTH events (kind 22242) take their own call so a
 * signer may answer them without asking the user.
 */
package unnamed

import com.melneno.tips.event.Event

interface Account2 {
    fun publicKeyHex(): String

    /** The hex public key, as the mute-list sync reads it. */
    fun pubkey(): String = publicKeyHex()

    suspend fun nip44Encrypt(peerHex: String, content: String): String

    suspend fun nip44Decrypt(peerHex: String, payload: String): String

    suspend fun signEvent(event: UnsignedEvent2): Event

    suspend fun signAuthEvent(event: UnsignedEvent2): Event
}
