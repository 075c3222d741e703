/*
 * Scrolls the host node by a delta on the y axis through its scrollByOffset action, flipping the
 * sign on a reversed axis, and returns the amount consumed.
 */
package unnamed

class ScrollDeltaDispatcher(
    private val host: ScrollHost
) {
    suspend fun dispatch(amount: Float): Float {
        // Throws when the node has no scrollByOffset action.
        val flingFn = host.node.config.values[ScrollActions.scrollByOffset] as (suspend (ScrollOffset) -> ScrollOffset)?
            ?: throw ObjectMessages.exception("Required value was null.")
        val reversed = host.node.config.require(ScrollProperties.axisRange).reversed
        val signed = if (reversed) -amount else amount
        // x is 0 in the high 32 bits, the delta is y in the low 32 bits
        val local = ScrollOffset((0.0f.toRawBits().toLong() shl 32) or (signed.toRawBits().toLong() and 0xffffffffL))
        val result = flingFn(local)
        val result1 = Float.fromBits((result.packed and 0xffffffffL).toInt())
        // Flipping back returns the consumed amount in the caller's sign; for example, a reversed
        // axis with amount 10 sends -10, and a result of -10 returns 10.
        return if (reversed) -result1 else result1
    }
}
