/*
 * Statics R8 merged under mz1 that the loop's files call: material3's SingleChoiceSegmentedButtonRow
 * (the Monero settings' amount-unit row) in the shape the Java caller passes (its JVM name carries
 * '-'), and the refresh icon of a note's load-on-tap media placeholder.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

object mz1 {
    /**
     * SingleChoiceSegmentedButtonRow(modifier, space, content); a space of 0 means the default
     * (the buttons' border width, so neighbouring borders overlap).
     */
    @JvmStatic
    fun f(modifier: Modifier, space: Float, content: Any, composer: Composer, changed: Int) = runComposable(composer) {
        @Suppress("UNCHECKED_CAST")
        val body = content.asFunction<Function3<SingleChoiceSegmentedButtonRowScope, Composer, Int, Any?>>()
        SingleChoiceSegmentedButtonRow(
            modifier = modifier,
            space = if (space > 0f) Dp(space) else SegmentedButtonDefaults.BorderWidth,
        ) { body.invoke(this, androidx.compose.runtime.currentComposer, 0) }
    }

    /** The refresh icon. */
    @JvmStatic
    fun p(): ImageVector = Icons.Filled.Refresh
}
