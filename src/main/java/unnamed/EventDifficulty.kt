/*
 * NIP-13 proof of work of an event: the leading zero bits of its id, counted only when a "nonce"
 * tag commits to a target (its third value) and then at most that target, so a lucky id without
 * a committed target counts as no work.
 */
package unnamed

object EventDifficulty {
    @JvmStatic
    fun compute(id: String, tags: List<List<String>>): Int {
        val target = tags.firstOrNull { it.size >= 3 && it[0] == "nonce" }?.get(2)?.toIntOrNull() ?: return 0
        if (target <= 0 || !HexIds.isValid(id)) return 0
        var bits = 0
        for (c in id) {
            val nibble = Character.digit(c, 16)
            if (nibble == 0) { bits += 4; continue }
            bits += Integer.numberOfLeadingZeros(nibble) - 28
            break
        }
        return minOf(bits, target)
    }
}
