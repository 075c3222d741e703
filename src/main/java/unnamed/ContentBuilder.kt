/*
 * The content of a composed note: the text as typed, then the URL of each attached media file on
 * its own line (the imeta tags describe those URLs).
 */
package unnamed

object ContentBuilder {
    fun build(text: String, images: List<MediaMeta>): String =
        (listOf(text.trim()) + images.map { it.url }).filter { it.isNotEmpty() }.joinToString("\n")
}
