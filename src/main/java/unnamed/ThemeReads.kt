/*
 * Gives Java callers static entry points to Compose calls whose JVM names they can't write:
 * MaterialTheme colours as packed longs, a font resource at a weight, uniform padding, a row
 * weight, and material3's Icon and indeterminate CircularProgressIndicator. The colour getters
 * consume LocalColorScheme through the caller's composer, so each read gives the scheme in force
 * at that point of the composition. The two composable wrappers hand their body to runComposable
 * with the caller's composer, and for each argument whose mask bit is set they pass the library's
 * own default instead of the value given.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight

// Java-callable forms of the Compose calls the decompiled labels and the progress spinner make
// whose JVM names carry '-': colours of the current MaterialTheme (packed in longs, as the callers
// hold them), a font resource at a weight, padding on every side, a row scope's weight, material3's Icon and CircularProgressIndicator. An int mask
// marks the arguments left at their default, as in foo$default (bit n for parameter n).
object ThemeReads {
    /**
     * Color.value is the packed ULong form and toLong keeps the same 64 bits, so
     * Color(x.toULong()) in icon and spinner rebuilds exactly the colour read here.
     */
    @JvmStatic fun error(composer: Composer): Long = composer.consume(LocalColorScheme).error.value.toLong()
    @JvmStatic fun onSurfaceVariant(composer: Composer): Long = composer.consume(LocalColorScheme).onSurfaceVariant.value.toLong()
    @JvmStatic fun primary(composer: Composer): Long = composer.consume(LocalColorScheme).primary.value.toLong()
    @JvmStatic fun outlineVariant(composer: Composer): Long = composer.consume(LocalColorScheme).outlineVariant.value.toLong()
    @JvmStatic fun surfaceVariant(composer: Composer): Long = composer.consume(LocalColorScheme).surfaceVariant.value.toLong()
    @JvmStatic fun secondaryContainer(composer: Composer): Long = composer.consume(LocalColorScheme).secondaryContainer.value.toLong()
    @JvmStatic fun onSecondaryContainer(composer: Composer): Long = composer.consume(LocalColorScheme).onSecondaryContainer.value.toLong()
    @JvmStatic fun onSurface(composer: Composer): Long = composer.consume(LocalColorScheme).onSurface.value.toLong()
    @JvmStatic fun primaryContainer(composer: Composer): Long = composer.consume(LocalColorScheme).primaryContainer.value.toLong()
    @JvmStatic fun onPrimaryContainer(composer: Composer): Long = composer.consume(LocalColorScheme).onPrimaryContainer.value.toLong()
    @JvmStatic fun surface(composer: Composer): Long = composer.consume(LocalColorScheme).surface.value.toLong()
    @JvmStatic fun outline(composer: Composer): Long = composer.consume(LocalColorScheme).outline.value.toLong()
    @JvmStatic fun background(composer: Composer): Long = composer.consume(LocalColorScheme).background.value.toLong()
    @JvmStatic fun onBackground(composer: Composer): Long = composer.consume(LocalColorScheme).onBackground.value.toLong()
    @JvmStatic fun surfaceContainer(composer: Composer): Long = composer.consume(LocalColorScheme).surfaceContainer.value.toLong()
    @JvmStatic fun onPrimary(composer: Composer): Long = composer.consume(LocalColorScheme).onPrimary.value.toLong()

    /** material3's FloatingActionButtonElevation at the given elevations in dp (its constructor is internal). */
    @JvmStatic fun fabElevation(default: Float, pressed: Float, focused: Float, hovered: Float): androidx.compose.material3.FloatingActionButtonElevation =
        androidx.compose.material3.FloatingActionButtonElevation(Dp(default), Dp(pressed), Dp(focused), Dp(hovered))

    /**
     * The style is left at Font's default, normal, so only the weight tells apart two fonts built
     * from one resource.
     */
    @JvmStatic fun font(resId: Int, weight: FontWeight): Font = Font(resId, weight)

    /**
     * all is read as dp: padding(m, 8f) adds 8 dp on each of the four sides.
     */
    @JvmStatic fun padding(m: Modifier, all: Float): Modifier = m.padding(Dp(all))
    /**
     * weight is a member of RowScope, so the scope must be entered before the modifier can be
     * built; the library rejects a weight that is not above zero.
     */
    @JvmStatic fun weight(scope: RowScope, m: Modifier, weight: Float): Modifier = with(scope) { m.weight(weight) }

    // Icon(imageVector, contentDescription, modifier, tint).
    @JvmStatic fun icon(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, mask: Int
    ) = runComposable(composer) {
        // Bits 2 and 3 (values 4 and 8) stand for modifier and tint, the third and fourth
        // parameters; imageVector and contentDescription are always passed. Mask 8 keeps the given
        // modifier and draws in LocalContentColor, and a null modifier falls back to Modifier even
        // with bit 2 clear.
        Icon(
            imageVector, contentDescription,
            if (mask and 4 == 0 && modifier != null) modifier else Modifier,
            if (mask and 8 == 0) Color(tint.toULong()) else LocalContentColor.current,
        )
    }

    // The indeterminate CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap, gapSize).
    @JvmStatic fun spinner(
        modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float,
        composer: Composer, changed: Int, mask: Int
    ) = runComposable(composer) {
        // on(n) is true when bit n is clear, meaning the caller supplied argument n: mask 6 (bits
        // 1 and 2) keeps the modifier but uses the default colour and stroke width.
        fun on(bit: Int) = mask and (1 shl bit) == 0
        // strokeCap is the raw int StrokeCap wraps and is read only when bit 4 is clear;
        // strokeWidth and gapSize are dp values.
        CircularProgressIndicator(
            modifier = if (on(0) && modifier != null) modifier else Modifier,
            color = if (on(1)) Color(color.toULong()) else ProgressIndicatorDefaults.circularColor,
            strokeWidth = if (on(2)) Dp(strokeWidth) else ProgressIndicatorDefaults.CircularStrokeWidth,
            trackColor = if (on(3)) Color(trackColor.toULong()) else ProgressIndicatorDefaults.circularIndeterminateTrackColor,
            strokeCap = if (on(4)) StrokeCap(strokeCap) else ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
            gapSize = if (on(5)) Dp(gapSize) else ProgressIndicatorDefaults.CircularIndicatorTrackGapSize,
        )
    }
}
