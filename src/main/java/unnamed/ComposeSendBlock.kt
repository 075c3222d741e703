/*
 * The names the composer's send button (ComposeLambdaBlock) reads that the first commit holds
 * nowhere. Kind 1, the send button, is what the compose route's top bar draws: SendSession is the
 * composer's model, SendParams its editor, and the click (LambdaTask's kind 4, the one the button
 * selects) sends what the editor holds. Kind 0's names (an icon picked of two, tinted by the app's
 * colours) are selected by no creator. The simple names here mean other things in other files
 * (SendParams a parsed recipient in ViewModelActionTask, ActionScope in EmptyActionScope,
 * DimensionState the theme's colours), so they are nested and ComposeLambdaBlock imports them.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

private fun compose(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

object ComposeSendBlock {
    /** The composer the send button sends through. */
    class SendSession(@JvmField val model: ComposeViewModel)

    /** The editor whose text the send button sends. */
    class SendParams(@JvmField val editor: TextFieldState)

    /** The top bar's actions row as the send button receives it. */
    interface ActionScope : RowScope

    /** The receiver of kind 0's icon (no creator selects it). */
    interface IconScope

    /** Kind 0's two tints, packed colours (no creator selects it). */
    class DimensionState(@JvmField val firstSize: Long, @JvmField val secondSize: Long)
}

/** The send button's click (LambdaTask's kind 4): the editor's text goes to the model, which sends it or says why not. */
class ComposeSendTask(
    @JvmField val kind: Byte, private val session: ComposeSendBlock.SendSession, private val params: ComposeSendBlock.SendParams,
    private val composeState: MutableState<*>, @Suppress("UNUSED_PARAMETER") unused: Boolean,
) : () -> Unit {
    override fun invoke() {
        val model = session.model
        model.onTextChanged(params.editor.text.toString(), params.editor.selection.max)
        model.send()
    }
}

/** The send button's label (kind 2): the text [state] holds. */
class StyledTextBlock(private val state: MutableState<*>, @JvmField val kind: Byte) : (androidx.compose.foundation.layout.RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = compose(composer) { Text(state.value.toString()) }
}

object IconComposables {
    /** An icon of [vector] tinted in the packed [tint]. */
    @JvmStatic
    fun icon(vector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        compose(composer) { Icon(vector, contentDescription, modifier ?: Modifier, tint = Color(tint.toULong())) }
}
