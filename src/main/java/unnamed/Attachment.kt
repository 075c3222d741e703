/*
 * One picked media item in the composer: its id, the picked uri, the Blossom upload once it has
 * finished, whether a thumbnail exists, and an error to show on its tile.
 */
package unnamed

import com.melneno.app.media.UploadedMedia

data class Attachment(
    val id: Long,
    val uri: String,
    val uploaded: UploadedMedia? = null,
    val hasThumbnail: Boolean = false,
    val error: NotificationText? = null,
)
