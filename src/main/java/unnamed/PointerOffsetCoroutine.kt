/*
 * Moves the controller's state by an offset, with the x and y float bits packed into one Long.
 */
package unnamed

class PointerOffsetCoroutine(
    private val controller: ScrollController,
    private val offsetX: Float,
    private val offsetY: Float,
) {
    suspend fun run() {
        val packed = (offsetX.toRawBits().toLong() shl 32) or (offsetY.toRawBits().toLong() and 0xFFFFFFFFL)
        DelayHelper.moveBy(controller.state, packed)
    }
}
