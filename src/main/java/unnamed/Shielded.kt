/*
 * Note text made ready for translation by SpanTextUtils.protect: the markup to send, and per
 * placeholder number the protected text and the whitespace found just before and after it.
 */
package unnamed

class Shielded(
    @JvmField val text: String,
    @JvmField val segments: ArrayList<String>,
    @JvmField val prefixes: ArrayList<String>,
    @JvmField val suffixes: ArrayList<String>,
)
