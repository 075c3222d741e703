/*
 * Pull-to-refresh physics as a modifier node taking part in nested scrolling. Scroll deltas from
 * source 1 accumulate into the field named velocity, which holds the total pull, and half of it
 * becomes the displayed offset, damped past the threshold. On fling the pull is compared with the
 * threshold to fire onRefresh, then both values animate back to zero; animateToOne instead parks
 * them at the threshold. All scrolling is ignored while the state's animation runs or the node is
 * disabled.
 */
package unnamed

import kotlin.math.absoluteValue
import kotlin.math.pow

internal class OverscrollPhysics(
    private var refreshing: Boolean,
    private var onRefresh: Action,
    private var state: ScrollState,
    private var threshold: Float,
) : DelegatingModifierNode(), NestedScrollHandler {

    private var enabled = true
    private val nestedScrollNode = NestedScrollDelegateNode(this, null)

    private val offset = AnimatedValue(0f)
    private val velocity = AnimatedValue(0f)

    private fun getThresholdPx(): Int =
        NodeUtils.requireLayoutNode(this).density.roundToPx(threshold)

    override fun onPreScroll(source: Int, available: Long): Long {
        if (state.animatable.isRunning() || !enabled) return 0L
        // The low 32 bits of the packed value are the y delta; pre-scroll only handles negative y,
        // so a pull is retracted before the content scrolls back.
        if (source != 1 || !(Float.fromBits((available and 0xffffffffL).toInt()) < 0f)) return 0L

        return applyDelta(available)
    }

    override fun onPostScroll(source: Int, consumed: Long, available: Long): Long {
        if (state.animatable.isRunning() || !enabled || source != 1) return 0L
        val result = applyDelta(available)
        Coroutines.launch(nodeScope(), null, null, PullIndicatorTask(this, null, 1), 3)
        return result
    }

    override suspend fun onPostFling(available: Long): VelocityValue {
        val remaining = settleVelocity(VelocityValue.y(available))

        val clamped = Velocities.pack(0f, remaining)
        return VelocityValue(clamped)
    }

    fun applyDelta(available: Long): Long {
        var consumed = 0f
        if (!refreshing) {
            val currentVelocity = velocity
            var next = currentVelocity.get() + Float.fromBits((available and 0xffffffffL).toInt())
            // Clamping at zero limits consumption: pull 10 and delta -30 give next 0 and consumed
            // -10, leaving -20 for other scroll handlers.
            if (next < 0f) next = 0f

            consumed = next - currentVelocity.get()

            setVelocity(next)

            val velocityDp = currentVelocity.get() * 0.5f
            val newOffset = if (velocityDp <= getThresholdPx()) {
                velocityDp
            } else {
                // beyond the threshold the offset grows with increasing resistance
                val x = (velocityDp / getThresholdPx()).absoluteValue - 1f
                val eased = Utils.coerceIn(x, 0f, 2f)
                val v = eased - eased.pow(2) / 4f
                getThresholdPx() * v + getThresholdPx()
            }

            setOffset(newOffset)
        }
        // Packs x = 0 into the high 32 bits and consumed y into the low 32 bits.
        return (0f.toRawBits().toLong() shl 32) or (consumed.toRawBits().toLong() and 0xffffffffL)
    }

    private fun setVelocity(value: Float) {
        velocity.set(value)
    }

    private fun setOffset(value: Float) {
        offset.set(value)
    }

    override fun shouldAutoInvalidate(): Boolean = false

    override fun onAttach() {
        delegate(nestedScrollNode)
        Coroutines.launch(nodeScope(), null, null, PullIndicatorTask(this, null, 0), 3)

        // Attaching while already refreshing shows the offset at the threshold straight away.
        setOffset(if (refreshing) getThresholdPx().toFloat() else 0f)
    }

    suspend fun resetOverscroll() {
        try {
            AnimationCalls.animateTo(state.animatable, 0f, null, 14)
        } finally {
            setVelocity(0f)
            setOffset(0f)
        }
    }

    suspend fun settleVelocity(v: Float): Float {
        if (refreshing) return 0f

        val currentVelocity = velocity

        // Fires when half the pull exceeds the threshold, that is when the pull exceeds twice the
        // threshold.
        if ((currentVelocity.get() * 0.5f) > getThresholdPx()) onRefresh.invoke()

        var finalV = v

        // No pull or an upward fling yields zero, which onPostFling reports as the consumed y
        // velocity.
        if (currentVelocity.get() == 0f || v < 0f) finalV = 0f

        resetOverscroll()

        setVelocity(0f)

        return finalV
    }

    suspend fun animateToOne() {
        try {
            AnimationCalls.animateTo(state.animatable, 1f, null, 14)
        } finally {
            // getThresholdPx needs the layout node, so the values are only set while the node is
            // still attached.
            if (attached) {
                setVelocity(getThresholdPx().toFloat())
                setOffset(getThresholdPx().toFloat())
            }
        }
    }
}
