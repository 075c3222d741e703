/*
 * The NIP-36 tag that marks a whole note as sensitive: "content-warning" with no reason given.
 */
package unnamed

object ContentWarningValue {
    @JvmField
    val value: List<String> = listOf("content-warning", "")

    @JvmField
    val TAG: List<String> = value
}
