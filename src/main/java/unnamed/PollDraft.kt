/*
 * The poll being edited in the composer: its choices and how long it stays open.
 */
package unnamed

data class PollDraft(
    val options: List<String> = listOf("", ""),
    val days: Int = 1,
    val hours: Int = 0,
    val minutes: Int = 0,
) {
    /** Every choice has text. */
    fun isFull(): Boolean = options.none { it.isBlank() }
}
