/*
 * Sends texts to the translate server a TranslateServer names, over HTTP: POST <url>/translate with
 * JSON {"q": [texts], "source", "target", "format": "html"} (the texts are SpanTextUtils markup),
 * answered by {"translatedText": [one text per text sent]}. A refusal (4xx) gives Rejected, a
 * timeout Timeout, and any other failure, a malformed answer or a translator that is not a server
 * gives Unavailable.
 */
package unnamed

import java.io.InterruptedIOException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class Outbox(private val client: OkHttpClient) {

    /**
     * The app graph's form (index 35): the translate client's HTTP client, and the on-device
     * translator, which translate hands requests for it to.
     */
    constructor(client: OutboxClient, device: DeviceTranslator) : this(client.client) {
        this.device = device
    }

    /** The app's on-device translator (the graph's), when the graph built this outbox; else null. */
    @JvmField
    var device: DeviceTranslator? = null

    suspend fun translate(translator: Signer, texts: List<String>, source: String, target: String): ResultBase {
        // The on-device translator translates through the translator app's service, not HTTP.
        if (translator is DeviceTranslator) return translator.translateTexts(texts, source, target)
        val server = translator as? TranslateServer ?: return Unavailable
        val body = buildJsonObject {
            put("q", JsonArray(texts.map { JsonPrimitive(it) }))
            put("source", source)
            put("target", target)
            put("format", "html")
        }.toString()
        val request = Request.Builder()
            .url(server.url.trimEnd('/') + "/translate")
            .post(body.toRequestBody("application/json".toMediaType()))
            .build()
        return withContext(Dispatchers.IO) {
            try {
                client.newCall(request).execute().use { response ->
                    when {
                        response.code in 400..499 -> Rejected
                        !response.isSuccessful -> Unavailable
                        else -> {
                            val answer = Json.parseToJsonElement(response.body!!.string())
                                .jsonObject["translatedText"]?.jsonArray?.map { it.jsonPrimitive.content }
                            if (answer == null || answer.size != texts.size) Unavailable else OkResult(ArrayList(answer))
                        }
                    }
                }
            } catch (e: InterruptedIOException) {
                Timeout
            } catch (e: IOException) {
                Unavailable
            } catch (e: IllegalArgumentException) {
                Unavailable
            }
        }
    }
}
