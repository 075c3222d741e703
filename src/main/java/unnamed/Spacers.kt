/* Spacer(modifier) for Java callers. */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object Spacers {
    @JvmStatic
    fun spacer(composer: Composer, modifier: Modifier) = composeWith(composer) { Spacer(modifier) }
}

// Runs a composable with the composer a Java caller holds (composable lambdas are (Composer, Int) -> Unit once compiled).
@Suppress("UNCHECKED_CAST")
private fun composeWith(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)
