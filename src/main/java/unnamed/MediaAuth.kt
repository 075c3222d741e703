/*
 * Blossom authorization: the kind-24242 event allowing one upload or delete of one blob for five
 * minutes, and the `Authorization: Nostr <base64 of the signed event's JSON>` header value.
 * PlatformHelper (uploadBlob, buildBlossomRequest, buildAuthHeader) holds the same code.
 */
package unnamed

import com.melneno.tips.event.Event
import com.melneno.tips.event.EventParser
import java.net.URI
import java.util.Base64

class MediaAuth {
    /** The header value for [action] on [sha256Hex] at [url], signed on the interactive path. */
    suspend fun signedAuthorization(
        signer: EventSigner,
        action: String,
        sha256Hex: String,
        url: String,
        createdAtSec: Long,
    ): String = authorizationHeader(signer.signInteractive(unsignedEvent(action, sha256Hex, url, createdAtSec)))

    companion object {
        private const val BLOSSOM_AUTH_KIND = 24242

        @JvmField
        val shared = MediaAuth()

        @JvmStatic
        fun unsignedEvent(action: String, sha256Hex: String, url: String, createdAtSec: Long): UnsignedEvent2 {
            // Only "upload" and "delete" are accepted.
            require(action == "upload" || action == "delete") { "unknown blossom action" }
            require(sha256Hex.length == 64 && sha256Hex.all { it in '0'..'9' || it in 'a'..'f' }) {
                "sha256 must be 64 lowercase hex characters"
            }
            // The expiration is 300 seconds after creation, e.g. createdAtSec 1000 gives "1300".
            val tags = arrayListOf(
                listOf("t", action),
                listOf("x", sha256Hex),
                listOf("expiration", createdAtSec.plus(300).toString()),
            )
            val server = runCatching { URI(url.trim()).host }
                .getOrNull()
                ?.lowercase()
                ?.takeIf { it.isNotEmpty() }
            if (server != null) tags.add(listOf("server", server))
            // The content is "Upload" or "Delete" to match the action.
            return UnsignedEvent2(BLOSSOM_AUTH_KIND, if (action == "upload") "Upload" else "Delete", tags, createdAtSec)
        }

        @JvmStatic
        fun authorizationHeader(event: Event): String {
            // Standard Base64 with padding of the event's UTF-8 JSON, after the "Nostr " scheme word.
            val bytes = EventParser.json.encodeToString(Event.serializer(), event).toByteArray(Charsets.UTF_8)
            return "Nostr " + Base64.getEncoder().encodeToString(bytes)
        }
    }
}
