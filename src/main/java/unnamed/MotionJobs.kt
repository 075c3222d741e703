/*
 * Position animations that were compiled into one class with ClipboardClearJob: bundled Compose
 * lazy-layout code (item placement and scrolling), served by the Compose library itself. Kept
 * apart so ClipboardClearJob builds without them.
 */
package unnamed

class MotionMoveJob(
    private val host: MotionHost,
    private val position: Long,
) {
    suspend fun run() {
        host.motion.moveTo(position)
    }
}

class PositionAnimateJob(
    private val animation: PositionAnimation,
    private val position: Long,
) {
    suspend fun run() {
        animation.animateTo(PackedPosition(position), MotionSpecs.standard)
    }
}

class ElementAnimateJob(
    private val element: AnimatedElement,
    private val position: Long,
) {
    suspend fun run() {
        element.animation.animateTo(PackedPosition(position), MotionSpecs.standard)
    }
}
