/*
 * One relay of the user's relay settings: its URL and whether it is read, written or both
 * (the order the NIP-65 list event relies on).
 */
package unnamed

data class RelayEntry(val url: String, val mode: Mode) {
    enum class Mode { READ_WRITE, READ, WRITE }
}
