/*
 * The session's signer when the key lives in a NIP-55 signer app ([packageName], holding
 * [currentUser]). Requests first go to the app's content providers (content://<package>.<TYPE>),
 * which answer without showing anything once the user allowed it; an interactive request the
 * provider does not answer goes to the app's activity through the SignerBridge. A "rejected"
 * answer throws SignerRejectedException; a background request with no answer throws
 * SignerUnavailableException. Signed events are checked against the request and the key.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.melneno.tips.event.Event
import com.melneno.tips.event.EventParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.Tag
import rust.nostr.sdk.Timestamp

class ExternalSigner(
    @JvmField val context: Context,
    @JvmField val packageName: String,
    @JvmField val currentUser: String,
    private val bridge: SignerBridge,
) : SessionSigner, AccountKeys, Account2 {
    override val pubkey: String get() = currentUser

    /** Only a provider that belongs to the signer app is asked. */
    @JvmField
    val authorityCheck: (String?) -> Boolean = { authority ->
        authority != null && context.packageManager.resolveContentProvider(authority, 0)?.packageName == packageName
    }

    /** The provider's answer for [type], or null when it gave none; [column] is read first. */
    private suspend fun query(type: String, args: List<String>, column: String): String? = withContext(Dispatchers.IO) {
        val uri = Uri.parse("content://$packageName.$type")
        if (!authorityCheck(uri.authority)) return@withContext null
        val projection = args.toTypedArray()
        val cursor = runCatching { context.contentResolver.query(uri, projection, "1", projection, null) }.getOrNull()
            ?: return@withContext null
        cursor.use {
            if (it.getColumnIndex("rejected") >= 0) throw SignerRejectedException(0)
            if (!it.moveToFirst()) return@withContext null
            val index = listOf(column, "result", "signature").map { c -> it.getColumnIndex(c) }.firstOrNull { i -> i >= 0 }
                ?: return@withContext null
            it.getString(index)?.takeIf { v -> v.isNotEmpty() }
        }
    }

    /**
     * The provider's cursor for a prepared [request] (its method names the provider, its arguments
     * are the projection, its user the account), or null when the authority is not the signer's or
     * the provider gives none; the caller reads and closes it (CoroutineTask2 kind 2).
     */
    fun query(request: SignerRequest): android.database.Cursor? {
        val uri = Uri.parse("content://$packageName.${request.method}")
        if (!authorityCheck(uri.authority)) return null
        val projection = (request.args as List<*>).map { it.toString() }.toTypedArray()
        return context.contentResolver.query(uri, projection, "1", projection, null)
    }

    /** Asks the signer app's activity; null when the user did not approve. */
    private suspend fun ask(type: String, content: String, peerHex: String?): SignerResult? {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("nostrsigner:" + Uri.encode(content)))
            .setPackage(packageName)
            .putExtra("type", type)
            .putExtra("current_user", currentUser)
        if (peerHex != null) intent.putExtra("pubkey", peerHex)
        val (approved, result) = bridge.request(intent)
        if (result?.rejected == true) throw SignerRejectedException(0)
        return if (approved) result else null
    }

    private fun unsignedJson(event: UnsignedEvent2): String =
        EventBuilder(Kind(event.kind.toUShort()), event.content)
            .tags(event.tags.map { tag -> Tag.parse((tag as List<*>).map { it.toString() }) })
            .customCreatedAt(Timestamp.fromSecs(event.createdAt.toULong()))
            .build(PublicKey.parse(currentUser))
            .asJson()

    /** The signer's event JSON, checked: valid id and signature, this key, this request's content. */
    private fun checked(json: String?, request: UnsignedEvent2): Event {
        val sdk = runCatching { rust.nostr.sdk.Event.fromJson(json ?: "") }.getOrNull()
        if (sdk == null || !sdk.verify() || sdk.author().toHex() != currentUser ||
            sdk.kind().asU16().toInt() != request.kind || sdk.content() != request.content
        ) {
            throw SignerException("signer returned no valid event")
        }
        return EventParser.parse(sdk.asJson())
    }

    override suspend fun signBackground(event: UnsignedEvent2): Event {
        val json = unsignedJson(event)
        val signed = query("SIGN_EVENT", listOf(json, "", currentUser), "event")
            ?: throw SignerUnavailableException("signer app gave no answer")
        return checked(signed, event)
    }

    override suspend fun signInteractive(event: UnsignedEvent2): Event {
        val json = unsignedJson(event)
        val signed = query("SIGN_EVENT", listOf(json, "", currentUser), "event")
            ?: ask("sign_event", json, null)?.event
        return checked(signed, event)
    }

    override fun publicKeyHex(): String = currentUser

    override suspend fun sign(event: UnsignedEvent2): Event = signInteractive(event)

    override suspend fun signEvent(event: UnsignedEvent2): Event = signInteractive(event)

    /** Relay AUTH is answered without asking the user. */
    override suspend fun signAuthEvent(event: UnsignedEvent2): Event = signBackground(event)

    override suspend fun encryptNip44(peerHex: String, content: String): String =
        query("NIP44_ENCRYPT", listOf(content, peerHex, currentUser), "result")
            ?: ask("nip44_encrypt", content, peerHex)?.result
            ?: throw SignerException("signer did not encrypt")

    override suspend fun decryptNip44(peerHex: String, payload: String): String? =
        query("NIP44_DECRYPT", listOf(payload, peerHex, currentUser), "result")
            ?: ask("nip44_decrypt", payload, peerHex)?.result

    override suspend fun decryptRemote(peerHex: String, payload: String): String? =
        query("NIP44_DECRYPT", listOf(payload, peerHex, currentUser), "result")

    override suspend fun decryptLocal(peerHex: String, payload: String): String = nip44Decrypt(peerHex, payload)

    override suspend fun nip44Encrypt(peerHex: String, content: String): String = encryptNip44(peerHex, content)

    override suspend fun nip44Decrypt(peerHex: String, payload: String): String =
        decryptNip44(peerHex, payload) ?: throw SignerException("signer did not decrypt")
}
