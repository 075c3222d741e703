/*
 * Stores a list of string lists as a JSON payload encrypted with the account's own public key.
 * resolveUrl decrypts through fetchIvMedia, either locally or remotely depending on z, then parses
 * the text as an array of arrays of primitives. postJson does the reverse and encrypts the
 * serialized lists to the same key. Failures become DecryptResult cases instead of exceptions,
 * except cancellation, which is rethrown.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import java.util.AbstractList
import kotlin.coroutines.cancellation.CancellationException
import unnamed.DecryptResult as FetchResult
import unnamed.DecryptResult.NoSilentAnswer as DecryptFailure
import unnamed.DecryptResult.Rejected as NoteMissing
import unnamed.DecryptResult.Success as OkResult
import unnamed.DecryptResult.Unreadable as Result2
import unnamed.SignerRejectedException as NoteMissingException

class IvUrlResolver(
    val client: AccountKeys,
) {
    companion object {
        val ivPattern: Regex = Regex("\\?iv=[A-Za-z0-9+/=]+$")

        /**
         * Each row must be an array of primitives: [["a","b"],["c"]] gives two rows, and any other
         * shape throws.
         */
        fun parseLists(json: String): ArrayList<List<String>> {
            val rows = ArrayList<List<String>>()
            for (row in Json.parseToJsonElement(json).jsonArray) {
                rows.add(row.jsonArray.map { it.jsonPrimitive.content })
            }
            return rows
        }
    }

    suspend fun resolveUrl(s: String, z: Boolean): FetchResult<List<List<String>>> {
        // Blank input returns an empty success without decrypting.
        if (s.isBlank()) {
            return OkResult(emptyList())
        }
        return when (val media = fetchIvMedia(s, z)) {
            is OkResult -> {
                try {
                    val body = media.value
                    val links = Companion.parseLists(body)
                    OkResult(links)
                } catch (_: Exception) {
                    // Malformed JSON becomes Result2.
                    Result2
                }
            }
            DecryptFailure -> DecryptFailure
            NoteMissing -> NoteMissing
            Result2 -> Result2
        }
    }

    suspend fun fetchIvMedia(s: String, z: Boolean): FetchResult<String> {
        return try {
            // z picks local or remote decryption, both run on the IO dispatcher; a null body
            // becomes DecryptFailure.
            val body = withContext(Dispatchers.IO) { if (z) client.decryptLocal(client.publicKeyHex(), s) else client.decryptRemote(client.publicKeyHex(), s) }
            if (body != null) OkResult(body) else DecryptFailure
        } catch (e: CancellationException) {
            throw e
        } catch (e: NoteMissingException) {
            NoteMissing
        } catch (e: Exception) {
            Result2
        }
    }

    suspend fun postJson(list: List<List<String>>): String {
        val items = list.map { innerList ->
            JsonArray(innerList.map { JsonPrimitive(it) })
        }
        val body = JsonArray(items).toString()
        // [["a"]] is serialized to the JSON array text and encrypted to the account's own key.
        return withContext(Dispatchers.IO) { client.encryptNip44(client.publicKeyHex(), body) }
    }
}
