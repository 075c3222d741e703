/* What ImageSaver's share branch gives back: the file's content URI and its MIME type. */
package unnamed

import android.net.Uri

data class SharedFile(val uri: Uri, val mimeType: String)
