/*
 * Parses an HTTP Content-Range header of the form `bytes <first>-<last>/<total>` into its three
 * numbers, for RangeReader; a missing header, an unknown total (`*`) or any other form gives null.
 */
package unnamed

object ContentRange {
    private val PATTERN = Regex("""bytes\s+(\d+)-(\d+)/(\d+)""", RegexOption.IGNORE_CASE)

    @JvmStatic
    fun parse(header: String?): Triple<Long, Long, Long>? {
        val match = header?.trim()?.let { PATTERN.matchEntire(it) } ?: return null
        val (first, last, total) = match.destructured
        return Triple(first.toLongOrNull() ?: return null, last.toLongOrNull() ?: return null, total.toLongOrNull() ?: return null)
    }
}
