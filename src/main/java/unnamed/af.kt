package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier

// Statics R8 merged under af in the decompiled files (no part owned the name; members other files
// call on it are theirs to add here).

object af {
    /**
     * foundation's Modifier.scroll(state, isVertical) as R8 inlined verticalScroll and horizontalScroll
     * into it: a vertical scroll for true, a horizontal one for false.
     */
    @JvmStatic
    fun I(modifier: Modifier, state: ScrollState, isVertical: Boolean): Modifier =
        if (isVertical) modifier.verticalScroll(state) else modifier.horizontalScroll(state)
}
