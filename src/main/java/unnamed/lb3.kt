/*
 * lb3: R8's merged holder of Compose calls for Java callers: the material3 divider (j), the
 * window Dialog (d), Canvas (a), the composer's compound key hash (A) and the rounding of a layout
 * coordinate (H). A set bit of a mask leaves that parameter at its default.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlin.math.roundToInt

object lb3 {
    /** The editor's focus requester on [modifier]. */
    @JvmStatic
    fun withFocus(modifier: Modifier, requester: androidx.compose.ui.focus.FocusRequester): Modifier =
        modifier.focusRequester(requester)

    /** The composer's divider: HorizontalDivider(modifier, thickness, color) as [j] draws it. */
    @JvmStatic
    fun divider(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, mask: Int) =
        j(modifier, thickness, color, composer, changed, mask)

    /** HorizontalDivider(modifier, thickness, color); mask bits 1, 2, 4 leave them at their defaults. */
    @JvmStatic
    fun j(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, mask: Int) = composeWith(composer) {
        HorizontalDivider(
            modifier = if (mask and 1 == 0 && modifier != null) modifier else Modifier,
            thickness = if (mask and 2 == 0) thickness.dp else DividerDefaults.Thickness,
            color = if (mask and 4 == 0) Color(color.toULong()) else DividerDefaults.color,
        )
    }

    /** Dialog(onDismissRequest, properties, content). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun d(onDismissRequest: Function0<Unit>, properties: DialogProperties, content: Any, composer: Composer, changed: Int) =
        composeWith(composer) { Dialog(onDismissRequest, properties, content as @Composable () -> Unit) }

    /** Canvas(modifier, onDraw). */
    @JvmStatic
    fun a(modifier: Modifier, onDraw: Function1<DrawScope, Unit>, composer: Composer, changed: Int) =
        composeWith(composer) { Canvas(modifier, onDraw) }

    /** The composer's compound key hash. */
    @JvmStatic
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun A(composer: Composer): Int = composer.compoundKeyHash

    /** A layout coordinate rounded to the nearest pixel. */
    @JvmStatic
    fun H(value: Float): Int = value.roundToInt()

    /**
     * The composable ScreenContentLambda's case 16 hands its three slots to (an rb1, a requester,
     * an ib1). No creator in the tree builds that case and the tree holds no body for it, so
     * composing it is an error rather than a guess.
     */
    @JvmStatic
    fun f(first: rb1, requester: Any?, third: ib1, composer: Composer, changed: Int) {
        error("lb3.f: ScreenContentLambda case 16 is built by no creator in the tree")
    }
}

// Runs a composable with the composer a Java caller holds (composable lambdas are (Composer, Int) -> Unit once compiled).
@Suppress("UNCHECKED_CAST")
private fun composeWith(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)
