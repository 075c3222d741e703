/*
 * The session's signer for a key held in the app (nsec or hex login): parses the key once, signs
 * the app's unsigned events with it and runs NIP-44 against a peer's hex key. An unreadable key
 * throws from the constructor (the SDK's NostrSdkException), which the login reports as an
 * invalid key. [nsec] is the key as the stores keep it.
 */
package unnamed

import com.melneno.tips.event.Event
import com.melneno.tips.event.EventParser
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.Tag
import rust.nostr.sdk.Timestamp

/** The signer a session runs on; [pubkey] is the account's hex public key. */
interface SessionSigner : EventSigner {
    val pubkey: String
}

class LocalSigner(input: String) : SessionSigner, AccountKeys, Account2 {
    private val keys = Keys.parse(input.trim())
    private val signer = NostrSigner.keys(keys)

    override val pubkey: String = keys.publicKey().toHex()

    val nsec: String get() = keys.secretKey().toBech32()

    override fun publicKeyHex(): String = pubkey

    override suspend fun sign(event: UnsignedEvent2): Event {
        val tags = event.tags.map { tag -> (tag as List<*>).map { it.toString() } }
        val signed = EventBuilder(Kind(event.kind.toUShort()), event.content)
            .tags(tags.map { Tag.parse(it) })
            .customCreatedAt(Timestamp.fromSecs(event.createdAt.toULong()))
            .sign(signer)
        return EventParser.parse(signed.asJson())
    }

    override suspend fun signEvent(event: UnsignedEvent2): Event = sign(event)

    override suspend fun signInteractive(event: UnsignedEvent2): Event = sign(event)

    override suspend fun signBackground(event: UnsignedEvent2): Event = sign(event)

    /** A key held here signs relay AUTH like any other event. */
    override suspend fun signAuthEvent(event: UnsignedEvent2): Event = sign(event)

    override suspend fun encryptNip44(peerHex: String, content: String): String =
        signer.nip44Encrypt(PublicKey.parse(peerHex), content)

    override suspend fun decryptNip44(peerHex: String, payload: String): String? =
        signer.nip44Decrypt(PublicKey.parse(peerHex), payload)

    override suspend fun decryptRemote(peerHex: String, payload: String): String? = decryptNip44(peerHex, payload)

    override suspend fun decryptLocal(peerHex: String, payload: String): String = nip44Decrypt(peerHex, payload)

    override suspend fun nip44Encrypt(peerHex: String, content: String): String = encryptNip44(peerHex, content)

    override suspend fun nip44Decrypt(peerHex: String, payload: String): String =
        signer.nip44Decrypt(PublicKey.parse(peerHex), payload)
}
