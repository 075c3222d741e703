package unnamed

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// material3's determinate progress indicators as R8 outlined their calls: each outline fixed the
// default mask of its call site, so the arguments after the ones named below are placeholders the
// indicator replaces with its defaults (ProgressIndicatorDefaults).

object hf5 {
    /** LinearProgressIndicator(progress, modifier); color, trackColor, strokeCap, gapSize and drawStopIndicator stay at their defaults. */
    @Composable
    @NonSkippableComposable
    @JvmStatic
    fun c(progress: () -> Float, modifier: Modifier, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float, drawStopIndicator: Any?) {
        LinearProgressIndicator(progress = progress, modifier = modifier)
    }

    /** CircularProgressIndicator(progress, modifier, color); strokeWidth, trackColor, strokeCap and gapSize stay at their defaults. */
    @Composable
    @NonSkippableComposable
    @JvmStatic
    fun b(progress: () -> Float, modifier: Modifier, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float) {
        CircularProgressIndicator(progress = progress, modifier = modifier, color = Color(color.toULong()))
    }
}
