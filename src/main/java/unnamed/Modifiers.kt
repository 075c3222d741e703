package unnamed

import androidx.compose.ui.Modifier

// EMPTY is the empty Modifier, under the name its caller uses.
object Modifiers {
    @JvmField val EMPTY: Modifier = Modifier
}
