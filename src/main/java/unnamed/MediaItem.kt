/*
 * One picked media item in the draft controller's composer: its id, the picked uri, the Blossom
 * upload once it has finished, and whether it shows as a picture.
 */
package unnamed

import com.melneno.app.media.UploadedMedia

data class MediaItem(
    val id: Long,
    val uri: String,
    val uploaded: UploadedMedia? = null,
    val isImage: Boolean = false,
)
