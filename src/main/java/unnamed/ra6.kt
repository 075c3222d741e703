package unnamed

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// foundation-layout size modifiers under R8's merged names (their JVM names carry '-' where they
// take Dp values).

object ra6 {
    /** Modifier.wrapContentHeight(), centring the content vertically (the credit link's text in its 48 dp row). */
    @JvmStatic
    fun o(modifier: Modifier): Modifier = modifier.wrapContentHeight()

    /** Modifier.size(width, height) in dp. */
    @JvmStatic
    fun j(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(Dp(width), Dp(height))
}
