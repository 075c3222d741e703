package com.melneno.app.media

import com.melneno.tips.event.Event
import java.io.File
import java.util.concurrent.TimeUnit
import unnamed.Account2
import unnamed.BackgroundContexts
import unnamed.BannedException
import unnamed.Clock
import unnamed.ContextSwitcher
import unnamed.Coroutines2
import unnamed.DeleteResponseHandler
import unnamed.Dispatchers
import unnamed.ExecuteRequest
import unnamed.Function2
import unnamed.HttpBody
import unnamed.HttpClientBuilder
import unnamed.HttpRequestBuilder
import unnamed.MediaAuth
import unnamed.MediaJsonConfig
import unnamed.NsfwRejectedException
import unnamed.PayloadTooLargeException
import unnamed.ProgressFileBody
import unnamed.QuotaExceededException
import unnamed.RateLimitedException
import unnamed.ServerUnavailableException
import unnamed.TooLargeException
import unnamed.UnauthorizedException
import unnamed.UnsupportedTypeException
import unnamed.UploadFailure
import unnamed.UploadResponseHandler
import unnamed.ValueProvider
import unnamed.VideoRateLimitedException
import unnamed.VideoTooLongException

/**
 * Uploads and deletes media on a media server. Uploads use a separate client with longer timeouts than
 * ordinary requests.
 */
class MediaUploadClient(
    api: HttpClientBuilder,
    val api_: Account2,
) {
    val clock: ValueProvider = Clock(21)
    /**
     * Ordinary requests get a 120 s read timeout, a 60 s write timeout and a 5 min limit for the
     * whole call.
     */
    val client = HttpClientBuilder(
        api.newBuilder().also { builder ->
            builder.readTimeout = Dispatchers.durationMillis(120, TimeUnit.SECONDS)
            builder.writeTimeout = Dispatchers.durationMillis(60, TimeUnit.SECONDS)
            builder.callTimeout = Dispatchers.durationMillis(5, TimeUnit.MINUTES)
        },
    )
    /**
     * Derived from client but overrides all three timeouts: 15 min read, 10 min write, 15 min
     * call. In this class only uploadFile uses it.
     */
    val uploadClient = HttpClientBuilder(
        client.newBuilder().also { builder ->
            builder.readTimeout = Dispatchers.durationMillis(15, TimeUnit.MINUTES)
            builder.writeTimeout = Dispatchers.durationMillis(10, TimeUnit.MINUTES)
            builder.callTimeout = Dispatchers.durationMillis(15, TimeUnit.MINUTES)
        },
    )
    val json = Coroutines2.json(MediaJsonConfig(1))

    suspend fun upload(
        serverUrl: String,
        body: HttpBody,
        size: Long,
        mimeType: String,
        sha256: String,
        httpClient: HttpClientBuilder,
    ): Any? {
        val media = serverUrl.trim().trimEnd('/')
        val builder = HttpRequestBuilder()
        builder.url("$media/upload")
        val createdAt = (clock.get() as Number).toLong()
        // The signature covers the action, the blob hash, the server and createdAt, so it is valid
        // only for this upload.
        val auth = MediaAuth.shared.signedAuthorization(api_, "upload", sha256, media, createdAt)
        builder.header("Authorization", auth)
        builder.header("X-SHA-256", sha256)
        builder.method("PUT", body)
        val request = builder.build()
        val handler = UploadResponseHandler(this, media, sha256, size, mimeType)
        return ContextSwitcher.runOn(BackgroundContexts.io, ExecuteRequest(httpClient, request, this, handler, null, 2))
    }

    suspend fun deleteMedia(
        serverUrl: String,
        sha256: String,
        interactive: Boolean,
    ) {
        val media = serverUrl.trim().trimEnd('/')
        val unsigned = MediaAuth.unsignedEvent("delete", sha256, media, (clock.get() as Number).toLong())
        // The interactive flag only chooses which signing path of the account is used. The signed
        // event is the same either way.
        val event: Event = if (interactive) api_.signInteractive(unsigned) else api_.signBackground(unsigned)
        val auth = MediaAuth.authorizationHeader(event)
        val builder = HttpRequestBuilder()
        builder.url("$media/$sha256")
        builder.header("Authorization", auth)
        builder.method("DELETE", Dispatchers.emptyBody)
        val request = builder.build()
        try {
            ContextSwitcher.runOn(BackgroundContexts.io, ExecuteRequest(client, request, this, DeleteResponseHandler(9), null, 2))
        } catch (ex: TooLargeException) {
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
        onProgress: Function2,
    ): Any? = upload(
        serverUrl = serverUrl,
        body = ProgressFileBody(file, Coroutines2.contentType("video/mp4"), onProgress),
        size = file.length(),
        mimeType = "video/mp4",
        sha256 = sha256,
        httpClient = uploadClient,
    )

    private companion object {
        /** Maps the server's rejection code, or else the HTTP status, to an upload failure. */
        fun errorFor(statusCode: Int, code: String?): UploadFailure {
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
                "video-too-large", "too-large" -> return PayloadTooLargeException()
                "video-too-long" -> return VideoTooLongException()
            }
            return when {
                statusCode == 401 -> UnauthorizedException()
                statusCode == 413 -> PayloadTooLargeException()
                statusCode == 415 -> UnsupportedTypeException()
                statusCode == 429 -> RateLimitedException()
                // Every 5xx status is treated as an unavailable server. Any other unmatched status
                // is kept in TooLargeException, whose statusCode deleteMedia reads to accept 404.
                statusCode in 500..599 -> ServerUnavailableException()
                else -> TooLargeException(statusCode)
            }
        }
    }
}
