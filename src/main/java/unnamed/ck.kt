/*
 * ck: R8's merged holder of Compose and coroutine helpers for Java callers: a colour's luminance
 * (H) and ARGB int (O), a DpSize from two floats (i), a delay reached from a hand-written state
 * machine (z), the labels of the support hint's two buttons (m, n), and the start screen's
 * spinner offset (J).
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melneno.app.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay

object ck {
    /** The relative luminance (0 dark .. 1 light) of the packed colour [color]. */
    @JvmStatic
    fun H(color: Long): Float = Color(color.toULong()).luminance()

    /** The packed colour [color] as an ARGB int. */
    @JvmStatic
    fun O(color: Long): Int = Color(color.toULong()).toArgb()

    /** DpSize(width, height) in its packed form (width's float bits high, height's low). */
    @JvmStatic
    fun i(width: Float, height: Float): Long =
        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)

    /**
     * delay(millis) for a caller that drives its own continuation: COROUTINE_SUSPENDED while the
     * delay runs, Unit when it ended at once.
     */
    @JvmStatic
    fun z(millis: Long, continuation: Continuation<Any?>): Any? {
        val wait: suspend () -> Unit = { delay(millis) }
        @Suppress("UNCHECKED_CAST")
        return wait.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    /** The support hint's dismiss button label. */
    @JvmField
    val m: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.support_hint_dismiss)) }

    /** The support hint's action button label. */
    @JvmField
    val n: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.support_hint_action)) }

    /**
     * The list composable of ScreenContentLambda's case 19 (items, an action, a modifier). No
     * creator in the tree builds that case, and the tree holds no body for it, so composing it is
     * an error rather than a guess.
     */
    @JvmStatic
    @Composable
    fun m(items: List<*>, onAction: () -> Unit, modifier: Modifier) {
        error("ck.m: ScreenContentLambda case 19 is built by no creator; its list composable is not in the tree")
    }

    /**
     * Modifier.offset(x, y) as the start screen's spinner calls it: bit 0 of [mask] leaves x at
     * its default (0). R8 folded the one call's y, a constant, into the body it left, where it is
     * lost; the spinner keeps its place at the box's centre (y 0).
     */
    @JvmStatic
    fun J(modifier: Modifier, x: Float, mask: Int): Modifier =
        modifier.offset(x = if (mask and 1 != 0) 0.dp else x.dp, y = 0.dp)
}
