/*
 * Compose node taking part in nested scrolling so the user can pull content past its edge, after
 * which it springs back. Leftover scroll deltas move currentOffset, and targetOffset follows at
 * half that distance, softened beyond the stretch limit; both are snapshot states. On fling it
 * springs config's animatable back to 0 and clears both offsets.
 */
package unnamed

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScrollModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.pow
import kotlinx.coroutines.launch

class SpringScroller(
    private var reversed: Boolean,
    private var edgeEffect: ValueProvider2,
    private var config: SpringState,
    private var density: Float,
) : DelegatingNode(), NestedScrollConnection {
    /**
     * When false, both scroll callbacks pass every delta through unconsumed.
     */
    var enabled: Boolean = true
    val stateMachine = nestedScrollModifierNode(this, null)
    val targetOffset = mutableFloatStateOf(0f)
    val currentOffset = mutableFloatStateOf(0f)

    override val shouldAutoInvalidate: Boolean
        get() = false

    override fun onAttach() {
        // The nested scroll node is delegated before the task launches, so this connection is
        // registered while attached.
        delegate(stateMachine)
        coroutineScope.launch(block = SpringScrollerTask(this, null, 0))
        // In reversed mode the target starts at the full stretch distance.
        setTargetOffset(if (reversed) getStretchPx().toFloat() else 0f)
    }

    suspend fun springBackAsync() {
        try {
            config.animatable.animateTo(0f)
        } finally {
            setCurrentOffset(0f)
            setTargetOffset(0f)
        }
    }

    suspend fun releaseOverscroll() {
        try {
            config.animatable.animateTo(1f)
        } finally {
            // getStretchPx reads density from the attached node, so the reset is skipped after
            // detach.
            if (isAttached) {
                setCurrentOffset(getStretchPx().toFloat())
                setTargetOffset(getStretchPx().toFloat())
            }
        }
    }

    /**
     * Given user's available offset, calculate the amount we want to consume
     * and the updated target scale we want to translate towards.
     */
    fun applyOverscrollDelta(delta: Offset): Offset {
        val remainingDelta: Float
        if (reversed) remainingDelta = 0f
        else {
            val y = currentOffset
            val current = y.floatValue
            val d = (delta.y + current).coerceAtLeast(0f)

            // The consumed amount is the change in offset, read before the update: offset 20 with
            // delta -50 clamps to 0 and consumes -20.
            remainingDelta = d - y.floatValue
            setCurrentOffset(d)

            val halfStretchPx = y.floatValue * 0.5f
            setTargetOffset(
                if (halfStretchPx <= getStretchPx()) {
                    y.floatValue * 0.5f
                } else {
                    // With stretch 100 and offset 300, half is 150, tension 0.5, extra 0.4375,
                    // target 143.75; tension caps at 2, so the target never exceeds twice the
                    // stretch.
                    val tension = (abs(y.floatValue * 0.5f / getStretchPx()) - 1f).coerceIn(0f, 2f)
                    val extra = tension - tension.pow(2) / 4f
                    getStretchPx() + extra * getStretchPx()
                },
            )
        }
        return Offset(0f, remainingDelta)
    }

    fun getStretchPx(): Int = requireDensity().run { this@SpringScroller.density.dp.roundToPx() }

    suspend fun animateStretch(available: Float): Float {
        if (reversed) return 0f

        val y = currentOffset
        val canLoadMore = y.floatValue * 0.5f > getStretchPx()
        if (canLoadMore) edgeEffect.getValue2()

        // Fling velocity is consumed only when an offset exists, and only its non-negative part.
        val velocityLeft = if (y.floatValue == 0f) 0f else available.coerceAtLeast(0f)

        springBackAsync()
        setCurrentOffset(0f)
        return velocityLeft
    }

    fun setCurrentOffset(value: Float) {
        currentOffset.floatValue = value
    }

    fun setTargetOffset(value: Float) {
        targetOffset.floatValue = value
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val availableVelocityY = available.y
        val consumed = animateStretch(availableVelocityY)
        return Velocity(0f, consumed)
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // Ignored while the spring animation runs or for deltas not from user input.
        if (config.animatable.isRunning || !enabled || source != NestedScrollSource.UserInput) return Offset.Zero
        val remainingVelocity = applyOverscrollDelta(available)
        coroutineScope.launch(block = SpringScrollerTask(this, null, 1))
        return remainingVelocity
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (
            config.animatable.isRunning ||
            !enabled ||
            source != NestedScrollSource.UserInput ||
            !(available.y < 0f)
        ) return Offset.Zero
        // Before children scroll, only upward deltas are taken, so an existing pull shrinks first.
        return applyOverscrollDelta(available)
    }
}
