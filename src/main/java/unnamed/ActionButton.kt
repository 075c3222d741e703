/* material3 Button(onClick, modifier, colors, content) for Java callers. */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ActionButton {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun render(
        onClick: Function0<Unit>, modifier: Modifier?, colors: ButtonColors?, content: Any,
        composer: Composer, changed: Int, mask: Int,
    ) = composeWith(composer) {
        Button(
            onClick = onClick,
            modifier = modifier ?: Modifier,
            colors = colors ?: ButtonDefaults.buttonColors(),
            content = content.asFunction<@Composable RowScope.() -> Unit>(),
        )
    }
}

// Runs a composable with the composer a Java caller holds (composable lambdas are (Composer, Int) -> Unit once compiled).
@Suppress("UNCHECKED_CAST")
private fun composeWith(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)
