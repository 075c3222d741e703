package com.melneno.app.media

import com.melneno.tips.event.Event
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import unnamed.BannedException
import unnamed.EventSigner
import unnamed.HttpStatusError
import unnamed.MediaAuth
import unnamed.NsfwRejectedException
import unnamed.ProcessingException
import unnamed.ProgressRequestBody
import unnamed.QuotaExceededException
import unnamed.RateLimitedException
import unnamed.ResponseTooLargeException
import unnamed.ServerUnavailableException
import unnamed.TooLargeException
import unnamed.UnauthorizedException
import unnamed.UnsupportedTypeException
import unnamed.UploadException
import unnamed.VideoRateLimitedException
import unnamed.VideoTooLongException

/**
 * Uploads and deletes media on a media server. Uploads use a separate client with longer timeouts than
 * ordinary requests.
 */
class MediaUploadClient(
    api: OkHttpClient,
    val api_: EventSigner,
) {
    // Timestamp source for auth events, in epoch seconds.
    val clock: () -> Long = { System.currentTimeMillis() / 1000 }
    /**
     * Ordinary requests get a 120 s read timeout, a 60 s write timeout and a 5 min limit for the
     * whole call.
     */
    val client: OkHttpClient = api.newBuilder()
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .callTimeout(5, TimeUnit.MINUTES)
        .build()
    /**
     * Derived from client but overrides all three timeouts: 15 min read, 10 min write, 15 min
     * call. In this class only uploadFile uses it.
     */
    val uploadClient: OkHttpClient = client.newBuilder()
        .readTimeout(15, TimeUnit.MINUTES)
        .writeTimeout(10, TimeUnit.MINUTES)
        .callTimeout(15, TimeUnit.MINUTES)
        .build()
    // Unknown keys in a server's reply are skipped.
    val json = Json { ignoreUnknownKeys = true }

    suspend fun uploadMedia(
        serverUrl: String,
        body: RequestBody,
        size: Long,
        mimeType: String,
        sha256: String,
        httpClient: OkHttpClient,
    ): `BlossomClient$Descriptor` {
        val media = serverUrl.trim().trimEnd('/')
        val builder = Request.Builder()
        builder.url("$media/upload")
        val createdAt = clock()
        // The signature covers the action, the blob hash, the server and createdAt, so it is valid
        // only for this upload.
        val auth = MediaAuth.shared.signedAuthorization(api_, "upload", sha256, media, createdAt)
        builder.header("Authorization", auth)
        builder.header("X-SHA-256", sha256)
        builder.method("PUT", body)
        val request = builder.build()
        // The reply is the blob descriptor; keys the server leaves out take what this upload knows.
        val handler = { _: Int, text: String ->
            val d = json.decodeFromString(`BlossomClient$Descriptor`.`$serializer`.INSTANCE, text) as `BlossomClient$Descriptor`
            `BlossomClient$Descriptor`(15, d.url.ifEmpty { "$media/$sha256" }, d.sha256.ifEmpty { sha256 },
                if (d.size == 0L) size else d.size, d.type.ifEmpty { mimeType })
        }
        return withContext(Dispatchers.IO) { execute(httpClient, request, handler) }
    }

    suspend fun deleteMedia(
        serverUrl: String,
        sha256: String,
        interactive: Boolean,
    ) {
        val media = serverUrl.trim().trimEnd('/')
        val unsigned = MediaAuth.unsignedEvent("delete", sha256, media, clock())
        // The interactive flag only chooses which signing path of the account is used. The signed
        // event is the same either way.
        val event: Event = if (interactive) api_.signInteractive(unsigned) else api_.signBackground(unsigned)
        val auth = MediaAuth.authorizationHeader(event)
        val builder = Request.Builder()
        builder.url("$media/$sha256")
        builder.header("Authorization", auth)
        builder.delete()
        val request = builder.build()
        try {
            withContext(Dispatchers.IO) { execute(client, request) { _, _ -> } }
        } catch (ex: HttpStatusError) {
            // A blob the server no longer has counts as deleted
            if (ex.statusCode != 404) throw ex
        }
    }

    /**
     * The body is always labelled video/mp4, whatever the file holds, and it goes through the
     * long-timeout uploadClient.
     */
    suspend fun uploadFile(
        serverUrl: String,
        file: File,
        sha256: String,
        onProgress: (Float) -> Unit,
    ): `BlossomClient$Descriptor` = uploadMedia(
        serverUrl = serverUrl,
        body = ProgressRequestBody(file, "video/mp4".toMediaType(), onProgress),
        size = file.length(),
        mimeType = "video/mp4",
        sha256 = sha256,
        httpClient = uploadClient,
    )

    /**
     * Sends [request] on [client]: an I/O failure becomes UploadException("network"), a status of 400
     * or more the server's error, a reply over 64 KiB ResponseTooLargeException; otherwise [handler]
     * gets the status and the UTF-8 body ("" when there is none).
     */
    private fun <T> execute(client: OkHttpClient, request: Request, handler: (Int, String) -> T): T {
        val response = try {
            client.newCall(request).execute()
        } catch (e: IOException) {
            throw UploadException("network", e)
        }
        response.use {
            val code = response.code
            if (code >= 400) {
                throw errorFor(code, response.header("X-Melneno-Reason") ?: response.header("X-Reason"))
            }
            val body = try {
                val source = response.body?.source()
                if (source != null && source.request(65537L)) {
                    throw ResponseTooLargeException(code)
                }
                source?.readUtf8() ?: ""
            } catch (e: IOException) {
                throw UploadException("network", e)
            }
            return handler(code, body)
        }
    }

    companion object {
        /** Maps the server's rejection code, or else the HTTP status, to an upload failure. */
        @JvmStatic
        fun errorFor(statusCode: Int, code: String?): ProcessingException {
            // A recognised rejection code wins over the HTTP status. An unknown or null code falls
            // through to the status mapping below.
            when (code) {
                "video-format" -> return UnsupportedTypeException()
                "video-rate" -> return VideoRateLimitedException("refused: video rate limit", null)
                "banned", "banned-content" -> return BannedException("refused: banned", null)
                "unavailable" -> return ServerUnavailableException()
                "auth" -> return UnauthorizedException()
                "nsfw" -> return NsfwRejectedException("refused: adult content", null)
                "rate" -> return RateLimitedException()
                "type" -> return UnsupportedTypeException()
                "quota" -> return QuotaExceededException("refused: quota full", null)
                "video-too-large", "too-large" -> return TooLargeException()
                "video-too-long" -> return VideoTooLongException()
            }
            return when {
                statusCode == 401 -> UnauthorizedException()
                statusCode == 413 -> TooLargeException()
                statusCode == 415 -> UnsupportedTypeException()
                statusCode == 429 -> RateLimitedException()
                // Every 5xx status is treated as an unavailable server. Any other unmatched status
                // is kept in HttpStatusError, whose statusCode deleteMedia reads to accept 404.
                statusCode in 500..599 -> ServerUnavailableException()
                else -> HttpStatusError(statusCode)
            }
        }
    }
}
