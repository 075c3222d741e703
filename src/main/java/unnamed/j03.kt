/*
 * Library members R8 merged under j03, as QuoteComponents calls them: e is Compose's background(Color,
 * Shape) with the colour as its packed long, l is kotlinx.coroutines' distinctUntilChanged; v, as the
 * chat screen (ComposeChatLambda) calls it, is imePadding.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.imePadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

object j03 {
    /** The chat's and the compose bar's column stays above the keyboard (imePadding). */
    @JvmStatic
    fun v(modifier: Modifier): Modifier = modifier.imePadding()

    @JvmStatic
    fun e(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /** The flow without repeats of the same value in a row. */
    @JvmStatic
    fun l(flow: Flow<*>): Flow<*> = flow.distinctUntilChanged()
}
