package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * Java-callable material3 buttons as the decompiled composables call them (R8 merged them under
 * Buttons). button is Button(onClick, modifier, enabled, shape, colors, elevation, border,
 * contentPadding, content) with the interaction source R8 dropped; bit n of mask marks parameter n
 * of the library's Button (onClick = 0 ... interactionSource = 8) as left at its default.
 * textButton is TextButton in the same way, with border and contentPadding dropped as well
 * (ComposeContentLambda's dialog buttons pass them at their defaults).
 */
object Buttons {
    @JvmStatic
    fun button(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?, content: Any,
        composer: Composer, changed: Int, mask: Int,
    ) = runComposable(composer) {
        fun on(bit: Int) = mask and (1 shl bit) == 0
        @Suppress("UNCHECKED_CAST")
        Button(
            onClick = onClick,
            modifier = if (on(1) && modifier != null) modifier else Modifier,
            enabled = if (on(2)) enabled else true,
            shape = if (on(3) && shape != null) shape else ButtonDefaults.shape,
            colors = if (on(4) && colors != null) colors else ButtonDefaults.buttonColors(),
            elevation = if (on(5)) elevation else ButtonDefaults.buttonElevation(),
            border = if (on(6)) border else null,
            contentPadding = if (on(7) && contentPadding != null) contentPadding else ButtonDefaults.ContentPadding,
            content = content.asFunction<@Composable RowScope.() -> Unit>(),
        )
    }

    @JvmStatic
    fun textButton(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, content: Any, composer: Composer, changed: Int, mask: Int,
    ) = runComposable(composer) {
        fun on(bit: Int) = mask and (1 shl bit) == 0
        @Suppress("UNCHECKED_CAST")
        TextButton(
            onClick = onClick,
            modifier = if (on(1) && modifier != null) modifier else Modifier,
            enabled = if (on(2)) enabled else true,
            shape = if (on(3) && shape != null) shape else ButtonDefaults.textShape,
            colors = if (on(4) && colors != null) colors else ButtonDefaults.textButtonColors(),
            elevation = if (on(5)) elevation else null,
            content = content.asFunction<@Composable RowScope.() -> Unit>(),
        )
    }
}
