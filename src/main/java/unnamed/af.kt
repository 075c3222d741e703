/*
 * af: R8's merged holder of Compose helpers for Java callers: the 4x4 matrix steps of the view
 * chain's window transform (C pre-multiplies a matrix, D pre-translates one, as Compose's
 * AndroidComposeView does them privately), a scroll modifier (I, vertical or horizontal), the
 * composition-local read of a modifier node (s), the whitespace test of the mention scanner (A),
 * and the button and icon contents of three settings screens (c, f, i).
 */
package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melneno.app.R

object af {
    /**
     * Pre-multiplies [matrix] by [other] in place (matrix = other x matrix), the step that folds a
     * view's own transform into the window transform built so far.
     */
    @JvmStatic
    fun C(matrix: FloatArray, other: FloatArray) {
        val product = other.copyOf()
        Matrix(product).timesAssign(Matrix(matrix))
        product.copyInto(matrix)
    }

    /** Pre-translates [matrix] by (x, y), using [tmp] as the working matrix. */
    @JvmStatic
    fun D(matrix: FloatArray, x: Float, y: Float, tmp: FloatArray) {
        Matrix(tmp).reset()
        Matrix(tmp).translate(x, y, 0f)
        C(matrix, tmp)
    }

    /**
     * The scroll modifier over [state]: vertical for the settings pages and sheets, horizontal
     * (false) for a row of tiles.
     */
    @JvmStatic
    fun I(modifier: Modifier, state: ScrollState, vertical: Boolean): Modifier =
        if (vertical) modifier.verticalScroll(state) else modifier.horizontalScroll(state)

    /** The value of [local] where the modifier [node] is attached. */
    @JvmStatic
    fun <T> s(node: CompositionLocalConsumerModifierNode, local: CompositionLocal<T>): T = node.currentValueOf(local)

    /** Whether [c] is whitespace (a mention must follow whitespace or the text's start). */
    @JvmStatic
    fun A(c: Char): Boolean = c.isWhitespace()

    /** The copy icon of the settings page's "copy npub" button. */
    @JvmField
    val c: @Composable () -> Unit = {
        Icon(copyIcon, contentDescription = stringResource(R.string.create_copy))
    }

    /** The confirm button's label of the show-key dialog. */
    @JvmField
    val f: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.settings_show_key)) }

    /** The add button's label of the message-relay hint. */
    @JvmField
    val i: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.dm_relay_hint_add)) }

    /** Material's "content copy" glyph (24 x 24), which the icon set on the classpath lacks. */
    private val copyIcon: ImageVector by lazy {
        ImageVector.Builder("Filled.ContentCopy", 24.dp, 24.dp, 24f, 24f)
            .addPath(
                addPathNodes(
                    "M16,1L4,1c-1.1,0 -2,0.9 -2,2v14h2L4,3h12L16,1zM19,5L8,5c-1.1,0 -2,0.9 -2,2v14c0,1.1 0.9,2 2,2h11" +
                        "c1.1,0 2,-0.9 2,-2L21,7c0,-1.1 -0.9,-2 -2,-2zM19,21L8,21L8,7h11v14z",
                ),
                fill = SolidColor(Color.Black),
            )
            .build()
    }
}
