/*
 * Turns a video URI into a size-bounded MP4 and a JPEG poster in the app cache. processVideo reads
 * the source metadata and computes the output size. It then transcodes through transcodeWithRetry,
 * which runs each attempt on the main dispatcher and retries once on failure. A second,
 * lower-bitrate pass runs when the file exceeds the byte budget. useMetadataRetriever scopes
 * MediaMetadataRetriever access so the retriever is always released and unexpected errors are
 * rewrapped.
 */
package unnamed

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.CancellationException

internal class VideoProcessor(
    private val context: Context,
) {

    /**
     * Held for the whole of processVideo, so concurrent calls on this instance run one at a time.
     */
    private val mutex = Mutex()

    /**
     * Handles metadata extraction, compression and thumbnail generation.
     * Calls are serialized through [mutex]; on failure the output and poster files are deleted.
     */
    suspend fun processVideo(
        uri: String,
        settings: ProcessingSettings,
        onProgress: (Float) -> Unit
    ): VideoCompressionResult = mutex.withLock {
        val videoUri = Uri.parse(uri)
        val (width, height, rotation) = withContext(Dispatchers.IO) {
            readMetadata(videoUri, settings)
        }
        // The target size comes from the source width, height and rotation read above, and both
        // transcode passes use the same pair.
        val (targetWidth, targetHeight) = computeTargetSize(width, height, rotation)

        val folder = File(context.cacheDir, "video").apply { mkdirs() }
        // nanoTime suffixes keep output and poster names apart within the shared cache folder.
        val outFile = File(folder, "v-${System.nanoTime()}.mp4")
        val thumbFolder = File(context.cacheDir, "video").apply { mkdirs() }
        val thumbFile = File(thumbFolder, "p-${System.nanoTime()}.jpg")

        try {
            var compressed = transcodeWithRetry(
                uri = videoUri,
                outFile = outFile,
                targetWidth = targetWidth,
                targetHeight = targetHeight,
                videoBitRate = 2_000_000,
                onProgress = { progress -> onProgress(progress) }
            )

            // For example, with maxBytes at 10 MB and a 12 MB first result, the file is deleted
            // and re-encoded. If the second result is still over 10 MB, VideoTooLargeException is
            // thrown.
            if (outFile.length() > settings.maxBytes) {
                // First attempt too large (budget exceeded) -> more aggressive settings
                outFile.delete()
                // The second pass reuses outFile and the target size, and only the bitrate drops
                // from 2_000_000 to 1_200_000.
                compressed = transcodeWithRetry(
                    uri = videoUri,
                    outFile = outFile,
                    targetWidth = targetWidth,
                    targetHeight = targetHeight,
                    videoBitRate = 1_200_000,
                    onProgress = { progress -> onProgress(progress) }
                )
                if (outFile.length() > settings.maxBytes) {
                    throw VideoTooLargeException()
                }
            }

            // The poster is taken from the compressed output, not the source, so it matches the
            // returned file.
            withContext(Dispatchers.IO) {
                createThumbnail(outFile, thumbFile)
            }

            val mimeType = withContext(Dispatchers.IO) {
                readMimeType(outFile)
            }

            // Fall back to the transcoder's dimensions when the output can't be measured
            val (videoWidth, videoHeight) = withContext(Dispatchers.IO) {
                readVideoSize(outFile)
            } ?: Pair(compressed.width, compressed.height)

            // Reported only after the thumbnail and metadata reads finish, so 1 means the result
            // is ready.
            onProgress(1f)

            VideoCompressionResult(
                file = outFile,
                width = videoWidth,
                height = videoHeight,
                durationMs = compressed.duration,
                mimeType = mimeType,
                sizeBytes = outFile.length(),
                posterFile = thumbFile
            )
        } catch (e: Throwable) {
            // Any Throwable, including VideoTooLargeException and cancellation, removes both files
            // before rethrowing, so no partial output stays in the cache.
            outFile.delete()
            thumbFile.delete()
            throw e
        }
    }

    /**
     * Helper that guarantees retriever cleanup and consistent exception mapping.
     */
    fun <T> useMetadataRetriever(
        uri: Uri,
        block: (MediaMetadataRetriever) -> T
    ): T {
        val retriever = MediaMetadataRetriever()
        return try {
            // File URIs are opened by path, and every other scheme goes through the Context
            // overload.
            if (uri.scheme == "file") {
                retriever.setDataSource(uri.path)
            } else {
                retriever.setDataSource(context, uri)
            }
            block(retriever)
        } catch (e: ProcessingException) {
            // ProcessingException and cancellation pass through unchanged so callers can still
            // tell them apart. Only other Exceptions become ProcessingWrapperException.
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw ProcessingWrapperException(e)
        } finally {
            // Runs on success and on every exception path, so the retriever is freed once block
            // has finished with it.
            retriever.release()
        }
    }

    /**
     * Transcodes the video. If the first attempt fails, the partial output is deleted
     * and a second attempt is made; a second failure is wrapped in [ProcessingWrapperException].
     */
    @Throws(ProcessingWrapperException::class)
    suspend fun transcodeWithRetry(
        uri: Uri,
        outFile: File,
        targetWidth: Int,
        targetHeight: Int,
        videoBitRate: Int,
        onProgress: (Float) -> Unit
    ): TranscodeResult {
        try {
            // Both attempts run on Dispatchers.Main and differ only in targetLongSide.
            return withContext(Dispatchers.Main) {
                transcodeAttempt(
                    uri = uri,
                    outFile = outFile,
                    width = targetWidth,
                    height = targetHeight,
                    targetLongSide = 2,
                    videoBitRate = videoBitRate,
                    onProgress = onProgress
                )
            }
        } catch (e: TranscodeException) {
            // The failed attempt's partial output is removed before the retry writes to the same
            // file.
            outFile.delete()
            try {
                return withContext(Dispatchers.Main) {
                    transcodeAttempt(
                        uri = uri,
                        outFile = outFile,
                        width = targetWidth,
                        height = targetHeight,
                        targetLongSide = 3,
                        videoBitRate = videoBitRate,
                        onProgress = onProgress
                    )
                }
            } catch (retryError: TranscodeException) {
                // Only TranscodeException triggers the retry, and any other exception from the
                // first attempt propagates unwrapped.
                throw ProcessingWrapperException(retryError)
            }
        }
    }

    companion object
}
