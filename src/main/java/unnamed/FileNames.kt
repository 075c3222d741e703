/*
 * The MIME type and file name a saved or shared media file gets (ImageSaver): the type decoded from
 * the file wins, then the type it was served with, then the one its name's extension tells; the
 * name is the last path segment of the base name with the extension of that type.
 */
package unnamed

import android.webkit.MimeTypeMap

object FileNames {
    private const val DEFAULT_MIME = "image/jpeg"

    @JvmStatic
    fun mimeTypeFor(decoded: String?, contentType: String?, baseName: String): String {
        if (!decoded.isNullOrBlank()) return decoded
        val served = contentType?.substringBefore(';')?.trim()?.lowercase()
        if (!served.isNullOrEmpty() && served.contains('/') && served != "application/octet-stream") return served
        val extension = extensionOf(segmentOf(baseName))
        return extension?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) } ?: DEFAULT_MIME
    }

    @JvmStatic
    fun fileNameFor(baseName: String, mimeType: String): String {
        val segment = segmentOf(baseName).replace(Regex("[^A-Za-z0-9._-]"), "_")
        val stem = segment.substringBeforeLast('.').ifEmpty { "melneno_" + System.currentTimeMillis() }
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
            ?: extensionOf(segment) ?: mimeType.substringAfter('/', "jpg")
        return "$stem.$extension"
    }

    private fun segmentOf(baseName: String): String =
        baseName.substringBefore('#').substringBefore('?').trimEnd('/').substringAfterLast('/')

    private fun extensionOf(name: String): String? =
        name.substringAfterLast('.', "").lowercase().takeIf { it.isNotEmpty() && it.length <= 5 }
}
