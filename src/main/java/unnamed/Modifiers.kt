package unnamed

import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// EMPTY is the empty Modifier, under the name its caller uses.
object Modifiers {
    @JvmField val EMPTY: Modifier = Modifier

    /** Modifier.width(width dp), as the member row (ProfileListItem) calls it. */
    @JvmStatic fun n(modifier: Modifier, width: Float): Modifier = modifier.then(Modifier.width(width.dp))
}
