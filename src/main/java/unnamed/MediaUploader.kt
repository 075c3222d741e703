/*
 * Uploads pictures and videos to the media server chosen in the settings, serializing all work on
 * one content hash through a per-hash Mutex. A picture goes through uploadProcessed. A video is
 * compressed first, then its thumbnail is uploaded as a poster before the video itself. When an
 * upload is cancelled or fails partway, the affected items go to launchUpload, which runs
 * runLocked on each fresh hash and deletes the blob unless process approves it.
 */
package unnamed

import com.melneno.app.media.MediaUploadClient
import com.melneno.app.media.UploadedMedia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import android.media.MediaMetadataRetriever
import android.net.Uri
import unnamed.AccountCache as UiSettings
import unnamed.SizePreset as MediaType
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

class MediaUploader(
    private val encoder: BlurHashHelper,
    private val media: MediaUploadClient,
    private val settings: UiSettings,
    private val scope: CoroutineScope,
    private val process: suspend (String) -> Boolean,
    private val fileStore: VideoCompressor
) : ComposeUploader {
    /**
     * One Mutex per sha256, shared by uploads and cleanup, so a hash is never uploaded and deleted
     * at the same time.
     */
    private val mutexCache = ConcurrentHashMap<String, Mutex>()

    suspend fun runLocked(server: String, sha256: String) {
        try {
            val lock = mutexFor(sha256)
            lock.lock()
            try {
                val ok = process(sha256)
                // A false result from process deletes the blob, so process decides whether the
                // upload is kept.
                if (!ok) media.deleteMedia(server, sha256, true)
            } finally {
                lock.unlock()
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops; any other failure ends the
            // cleanup for this hash only.
            throw e
        } catch (e: Exception) {
            // failures here are ignored
        }
    }

    fun launchUpload(media: UploadedMedia) {
        // Only blobs whose fresh flag is set are cleaned up; a blob with no fresh flag set
        // launches nothing.
        val videoToUpload = media.fresh || media.posterFresh
        if (videoToUpload)  {
            // UNDISPATCHED runs on the caller's thread until the first suspension. If the caller
            // still holds the hash's Mutex, that suspension is the lock call, so cleanup waits for
            // the unlock.
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                uploadFiles(media)
            }
        }
    }

    suspend fun uploadFiles(media: UploadedMedia) {
        if (media.fresh) {
            runLocked(media.server, media.sha256)
        }

        if (media.posterFresh) {
            // A null posterSha256 skips the poster even when posterFresh is set.
            media.posterSha256?.let { runLocked(media.server, it) }
        }
    }

    /**
     * computeIfAbsent makes concurrent callers with the same hash get the same Mutex.
     */
    fun mutexFor(blossom: String): Mutex = mutexCache.computeIfAbsent(blossom) { Mutex() }

    suspend fun resolveAndUpload(file: String, type: MediaType, onProgress: (Float) -> Unit) = run {
        // Only the current value of the mediaServer flow is read.
        val selectedServer = settings.mediaServer.first()
        uploadProcessed(selectedServer, file, type, onProgress)
    }

    suspend fun uploadProcessed(server: String, file: String, type: MediaType, onProgress: (Float) -> Unit) = run {
        val processed = encoder.fetchBlurHash(file, type)

        val lock = mutexFor(processed.sha256)
        lock.lock()
        try {
            // The remote check runs under the lock, so its fresh flag matches the upload that
            // follows.
            val fresh = withContext(Dispatchers.IO) { remoteCheck(server, processed.sha256, media) }
            val upload = try {
                media.uploadMedia(server, ProgressRequestBody(processed.bytes, processed.mimeType.toMediaType(), onProgress),
                    processed.bytes.size.toLong(), processed.mimeType, processed.sha256, media.client)
            } catch (e: CancellationException) {
                // hand the partial upload over for cleanup
                launchUpload(UploadedMedia(server, "", processed.mimeType, processed.sha256, processed.bytes.size.toLong(),
                    processed.width, processed.height, null, fresh))
                // The cleanup entry has an empty url and a null blurhash, because the upload never
                // returned them.
                throw e
            }
            // The result carries fresh from the earlier check, which later decides whether
            // launchUpload cleans it up.
            UploadedMedia(server,  upload.url, processed.mimeType, processed.sha256,  processed.bytes.size.toLong(),
                processed.width, processed.height,  processed.blurhash, fresh)
        } finally {
            lock.unlock()
        }
    }

    suspend fun encodeAndUpload(input: String, onCompressProgress: (Float) -> Unit, onUploadProgress: (Float) -> Unit): UploadedMedia {
        val server = settings.mediaServer.first()
        // The compressed video and thumbnail are temporary files, removed by the outer finally on
        // success and on failure.
        val compressed = fileStore.processVideo(input, onCompressProgress)

        try {
            val thumbnailUri = compressed.thumbnailFile.toURI().toString()
            // The poster is uploaded first, with its own lock, so its url, hash and blurhash can
            // go into the video's result.
            val poster = uploadProcessed(server, thumbnailUri, MediaType.NOTE) { onUploadProgress(it) }

            try {
                val lock = mutexFor(compressed.sha256)
                lock.lock()
                try {
                    val fresh = withContext(Dispatchers.IO) { remoteCheck(server, compressed.sha256, media) }
                    val upload = try {
                        // Both uploads report through onUploadProgress, so its value restarts for
                        // the video after the poster.
                        media.uploadFile(server, compressed.videoFile, compressed.sha256) { onUploadProgress(it) }
                    } catch (e: CancellationException) {
                        // hand the partial upload over for cleanup
                        launchUpload(UploadedMedia(server, "", "video/mp4", compressed.sha256, compressed.size,
                            compressed.width, compressed.height, null, fresh))
                        // After a cancelled video upload, the outer catch also hands the poster
                        // over, so both are queued for cleanup.
                        throw e
                    }
                    return UploadedMedia(server,  upload.url, "video/mp4", compressed.sha256,  compressed.size,
                        compressed.width, compressed.height, poster.blurhash, fresh,
                        poster.url, poster.sha256, poster.fresh, compressed.duration)
                } finally {
                    lock.unlock()
                }
            } catch (e: Throwable) {
                // the poster is already uploaded; hand it over for cleanup
                launchUpload(poster)
                // Any throwable here, cancellation included, queues the poster for cleanup before
                // it is rethrown.
                throw e
            }
        } finally {
            compressed.videoFile.delete()
            compressed.thumbnailFile.delete()
        }
    }

    // The composer's side (ComposeUploader): a picked video's length, the video limit, and the
    // upload of one picked item, a picture through resolveAndUpload and a video through
    // encodeAndUpload.

    /** A picked video's length from its metadata; 0 for anything else. */
    override suspend fun durationMs(uri: String): Long = withContext(Dispatchers.IO) {
        val resolver = encoder.contentResolver
        // Anything whose resolved type does not start with video/ returns 0 without opening the
        // file.
        if (resolver.getType(Uri.parse(uri))?.startsWith("video/") != true) return@withContext 0L
        val retriever = MediaMetadataRetriever()
        try {
            resolver.openFileDescriptor(Uri.parse(uri), "r")?.use { retriever.setDataSource(it.fileDescriptor) }
            // Missing or unparsable duration metadata also gives 0.
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } finally {
            retriever.release()
        }
    }

    /** The media server's limits are not asked for (the client that reads GET /limits is not built): the default limit. */
    override suspend fun videoLimit(): VideoLimit = VideoLimit.DEFAULT

    /**
     * The type check is the same as in durationMs. Progress callbacks are empty, so no progress
     * reaches this caller.
     */
    override suspend fun upload(uri: String): UploadedMedia =
        if (encoder.contentResolver.getType(Uri.parse(uri))?.startsWith("video/") == true) encodeAndUpload(uri, {}, {})
        else resolveAndUpload(uri, MediaType.NOTE) {}
}
