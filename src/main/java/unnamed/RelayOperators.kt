package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier as dz2
import androidx.compose.foundation.gestures.Orientation as gy3
import kotlin.jvm.internal.Ref.FloatRef as yo4
import androidx.compose.foundation.gestures.ScrollableState as hy4
import androidx.compose.foundation.interaction.MutableInteractionSource as a43
import androidx.compose.foundation.MutatePriority as f53
import androidx.compose.ui.geometry.Offset as wu3

object RelayOperators {

    @JvmField
    val defaultScope = ay4()

    @JvmField
    val defaultScale = ky0(1)

    @JvmField
    val defaultPredicate = w04(1)

    @JvmStatic
    fun dz2.attachOperator(
        target: hy4,
        axis: gy3,
        enabled: Boolean,
        reverseDirection: Boolean,
        source: a43,
    ): Modifier = A(zx4(target, axis, enabled, reverseDirection, source))

    /** Runs the scroll block with default priority and returns what it consumed of [offset]. */
    @JvmStatic
    suspend fun py4.performScroll(offset: Long): wu3 {
        // This holder is filled while the scroll block runs and is read only after that call
        // returns.
        val consumed = yo4()
        g(f53.Default, k64(this, offset, consumed, null))
        return wu3(i(consumed.element))
    }
}
