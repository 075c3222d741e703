/*
 * The logged-in account's key operations as the relay layer and the SDK-facing signers
 * (SilentNostrSigner, RelayManager) call them: the hex public key, signing the app's unsigned
 * events, and NIP-44 with a peer given by hex key (UnwrapSigner decrypts gift wraps through it). LocalSigner implements it for a key held here.
 */
package unnamed

import com.melneno.tips.event.Event

interface AccountKeys {
    fun publicKeyHex(): String

    suspend fun sign(event: UnsignedEvent2): Event

    suspend fun encryptNip44(peerHex: String, content: String): String

    /** Null when there is no plaintext to give back. */
    suspend fun decryptNip44(peerHex: String, payload: String): String?

    /** Without asking the user (background unwrap); null when that needs the user. */
    suspend fun decryptRemote(peerHex: String, payload: String): String?

    /** May ask the user; fails rather than giving nothing. */
    suspend fun decryptLocal(peerHex: String, payload: String): String
}
