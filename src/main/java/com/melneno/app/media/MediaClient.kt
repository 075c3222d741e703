/*
 * Sends authorized delete, limits and upload requests to a media server over OkHttp. Each call
 * first waits on the rate limiter, then trims the server URL, signs a short-lived auth event and
 * runs the blocking HTTP call on the IO dispatcher. Any non-2xx response is turned into a typed
 * error by errorFor, which checks the X-Reason header before the status code. Deletes ignore 404,
 * limits lookups turn every failure into a result value, and uploads return the parsed JSON object
 * or throw.
 */
package com.melneno.app.media

import com.melneno.tips.event.Event
import com.melneno.tips.event.EventJson
import java.io.File
import java.util.Base64
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import unnamed.AdultContentError
import unnamed.AuthRequiredError
import unnamed.BannedError
import unnamed.EventSigner
import unnamed.HttpStatusError
import unnamed.LimitsFetchFailed
import unnamed.LimitsNotSupported
import unnamed.MediaAuth
import unnamed.MediaServerError
import unnamed.ProgressRequestBody
import unnamed.QuotaFullError
import unnamed.RateLimitedError
import unnamed.RateLimiter
import unnamed.SignerUnavailableException
import unnamed.TooLargeError
import unnamed.UnavailableError
import unnamed.UnsupportedLimitsException
import unnamed.UnsupportedTypeError
import unnamed.UploadProgressListener
import unnamed.VideoRateLimitedError
import unnamed.VideoTooLongError

/**
 * Media server client: authorized uploads, deletes and limits lookups. Every call goes through
 * [rateLimiter] first.
 */
class MediaClient(
    httpClient: OkHttpClient,
    private val relay: EventSigner,
    private val rateLimiter: RateLimiter,
) {
    // Timestamp source for auth events, in epoch seconds.
    private val clock: () -> Long = { System.currentTimeMillis() / 1000 }
    /**
     * Built from the injected client, so it keeps the caller's other settings. The five-minute
     * callTimeout caps the whole exchange for deletes, and fetchLimits shortens it further for its
     * own calls.
     */
    private val httpClient: OkHttpClient = httpClient.newBuilder()
        .writeTimeout(120, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .callTimeout(5, TimeUnit.MINUTES)
        .build()

    // Long timeouts for large video uploads.
    private val uploadClient = this.httpClient.newBuilder()
        .writeTimeout(15, TimeUnit.MINUTES)
        .readTimeout(30, TimeUnit.MINUTES)
        .callTimeout(120, TimeUnit.MINUTES)
        .build()

    /**
     * ignoreUnknownKeys lets a server add fields to its JSON reply without breaking parsing.
     */
    private val json by lazy { Json { ignoreUnknownKeys = true } }

    /**
     * Deletes [hash] on [serverUrl] with a signed `delete` auth event. 404 (already gone / never
     * existed) is treated as success — the desired end state already holds.
     */
    suspend fun deleteFile(serverUrl: String, hash: String, usePrimarySigner: Boolean) {
        // The wait happens before clock() is read, so the auth event's timestamp is taken after
        // any throttling delay.
        rateLimiter.acquire()
        val base = serverUrl.trim().trimEnd('/')
        val authEvent = MediaAuth.authEvent("delete", hash, base, clock())
        // The caller's flag alone picks the signer here. A signing failure escapes unchanged,
        // because the try below wraps only the HTTP call.
        val signed: Event = if (usePrimarySigner) relay.signPrimary(authEvent) else relay.signSecondary(authEvent)
        val auth = MediaAuth.authorizationHeader(signed)
        val req = Request.Builder()
            .url("$base/$hash")
            .header("Authorization", auth)
            .delete()
            .build()
        try {
            withContext(Dispatchers.IO) {
                httpClient.newCall(req).execute().use { response ->
                    if (!response.isSuccessful) {
                        // use closes the response even when this throws. A 404 is silenced below
                        // only if errorFor returns an HttpStatusError whose statusCode is 404.
                        throw errorFor(response.code, response.header("X-Reason"))
                    }
                }
            }
        } catch (e: HttpStatusError) {
            // Tolerate "already gone".
            if (e.statusCode != 404) throw e
        }
    }

    /**
     * `GET /limits` for [serverBaseUrl], authorized with `Authorization: Nostr <base64(event)>`.
     * Returns the parsed limits on success, [LimitsNotSupported] when the server doesn't offer the
     * endpoint (a 4xx other than 401), and [LimitsFetchFailed] for any other failure.
     */
    suspend fun fetchLimits(serverBaseUrl: String): Any = try {
        rateLimiter.acquire()
        val base = serverBaseUrl.trim().trimEnd('/')
        val template = MediaAuth.limitsEvent(clock(), base)
        // Only SignerUnavailableException switches to the secondary signer. Any other signing
        // failure reaches the outer catches.
        val event: Event = try {
            relay.signPrimary(template)
        } catch (e: SignerUnavailableException) {
            // Fall back to the secondary signer when the primary one can't sign.
            relay.signSecondary(template)
        }
        // The header is the standard padded Base64 of the event's UTF-8 JSON, behind the "Nostr "
        // prefix.
        val auth = "Nostr " + Base64.getEncoder()
            .encodeToString(EventJson.encode(event).toByteArray(Charsets.UTF_8))
        val req = Request.Builder()
            .url("$base/limits")
            .header("Authorization", auth)
            .get()
            .build()
        // A new client is derived on every call. It keeps httpClient's read and write timeouts,
        // but the whole call is capped at 45 seconds.
        val limitsClient = httpClient.newBuilder().callTimeout(45, TimeUnit.SECONDS).build()
        withContext(Dispatchers.IO) {
            limitsClient.newCall(req).execute().use { response ->
                if (!response.isSuccessful) {
                    throw errorFor(response.code, response.header("X-Reason"))
                }
                // A missing body becomes "", which fails to parse. That failure, like a non-object
                // reply, ends up as LimitsFetchFailed.
                json.parseToJsonElement(response.body?.string().orEmpty()).jsonObject
            }
        }
    } catch (e: CancellationException) {
        // Coroutine cancellation uses this same exception type, so it is rethrown instead of being
        // reported as a failed fetch.
        throw e
    } catch (e: UnsupportedLimitsException) {
        LimitsNotSupported
    } catch (e: HttpStatusError) {
        // For example, 404 or 405 yields LimitsNotSupported, while 401, 503 or an unlisted status
        // yields LimitsFetchFailed.
        if (e.statusCode in 400..499 && e.statusCode != 401) LimitsNotSupported else LimitsFetchFailed
    } catch (e: Exception) {
        // Catches everything else, including parse errors and non-fallback signing errors.
        LimitsFetchFailed
    }

    /**
     * PUTs the body to "$base/upload" and returns the parsed JSON object. Server errors and parse
     * failures reach the caller as exceptions, and the passed client decides the timeouts.
     */
    suspend fun uploadBlob(
        serverUrl: String,
        body: RequestBody,
        length: Long,
        contentType: String,
        sha256Hex: String,
        client: OkHttpClient,
    ): Any {
        rateLimiter.acquire()
        val base = serverUrl.trim().trimEnd('/')
        // The hash appears in both the signed authorization and the X-SHA-256 header.
        // MediaAuth.signedHeader chooses the signer itself.
        val req = Request.Builder()
            .url("$base/upload")
            .header("Authorization", MediaAuth.signedHeader(relay, "upload", sha256Hex, base, clock()))
            .header("X-SHA-256", sha256Hex)
            .put(body)
            .build()
        return withContext(Dispatchers.IO) {
            client.newCall(req).execute().use { response ->
                if (!response.isSuccessful) {
                    throw errorFor(response.code, response.header("X-Reason"))
                }
                json.parseToJsonElement(response.body?.string().orEmpty()).jsonObject
            }
        }
    }

    /** Uploads an MP4 video with progress reporting, using the long-timeout client. */
    suspend fun uploadVideo(
        serverUrl: String,
        file: File,
        sha256Hex: String,
        onProgress: UploadProgressListener,
    ): Any = uploadBlob(
        serverUrl = serverUrl,
        body = ProgressRequestBody(file, "video/mp4".toMediaType(), onProgress),
        length = file.length(),
        contentType = "video/mp4",
        sha256Hex = sha256Hex,
        client = uploadClient,
    )

    /**
     * A known reason always wins over the status. Status 500 with "quota" gives QuotaFullError,
     * and 413 with no reason gives TooLargeError. 404 with an unknown reason gives
     * HttpStatusError(404). Some reasons share a type: "too-large" and "video-too-large" both give
     * TooLargeError.
     */
    companion object {
        /**
         * Maps a server reason code (like "too-large") to a typed [MediaServerError], checked
         * before falling back to [status]-only mapping.
         */
        fun errorFor(status: Int, reason: String?): MediaServerError = when (reason) {
            "unavailable" -> UnavailableError()
            "too-large" -> TooLargeError()
            "type" -> UnsupportedTypeError()
            "quota" -> QuotaFullError("refused: quota full", null)
            "nsfw" -> AdultContentError("refused: adult content", null)
            "banned" -> BannedError("refused: banned", null)
            "video-too-long" -> VideoTooLongError(2)
            "video-too-large" -> TooLargeError()
            "video-format" -> UnsupportedTypeError()
            "video-rate" -> VideoRateLimitedError("refused: video rate limit", null)
            "auth" -> AuthRequiredError()
            "rate" -> RateLimitedError()
            "banned-content" -> BannedError("refused: banned", null)
            else -> when (status) {
                // These status mappings apply only when X-Reason is absent or unrecognized.
                401 -> AuthRequiredError()
                413 -> TooLargeError()
                415 -> UnsupportedTypeError()
                // Status 429 gives the same RateLimitedError as the "rate" reason.
                429 -> RateLimitedError()
                in 500..599 -> UnavailableError()
                else -> HttpStatusError(status)
            }
        }
    }
}
