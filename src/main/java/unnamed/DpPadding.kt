/*
 * R8's names for Compose's padding forms that take Dp values, called from Java with plain floats:
 * X is padding(start, top, end, bottom) with its default mask (bits 1, 2, 4 and 8 leave start,
 * top, end and bottom at 0), U is padding(horizontal, vertical). Callers: QuoteComponents,
 * NoteActionsRow, NotificationContent, DiscoverButtonContent, ComposeChatLambda.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object DpPadding {
    @JvmStatic
    fun X(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(
            start = if (mask and 1 != 0) 0.dp else start.dp,
            top = if (mask and 2 != 0) 0.dp else top.dp,
            end = if (mask and 4 != 0) 0.dp else end.dp,
            bottom = if (mask and 8 != 0) 0.dp else bottom.dp,
        )

    @JvmStatic
    fun U(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)
}
