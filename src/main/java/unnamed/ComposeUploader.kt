/*
 * The uploading side as the composer holds it: a picked uri's video length (0 for pictures), the
 * server's video limit, and the upload of the picked file to Blossom.
 */
package unnamed

import com.melneno.app.media.UploadedMedia

interface ComposeUploader {
    suspend fun durationMs(uri: String): Long

    suspend fun videoLimit(): VideoLimit

    suspend fun upload(uri: String): UploadedMedia
}
