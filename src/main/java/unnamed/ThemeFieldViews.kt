@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

/*
 * Material3's theme values under the field names R8 gave them in the decompiled Java files
 * (((ColorScheme) composer.consume(LocalColorScheme)).s is onSurfaceVariant, ((Typography) ...).k
 * is bodyMedium, k02.G(composer).c the medium shape): R8 named each class's fields a, b, c, ... in
 * declaration order. Java can't read the library's own getters (Color and Dp values are mangled),
 * so a file that reads those fields imports ColorScheme, ColorSchemeKt, Typography and TypographyKt
 * from here: the locals below are computed from MaterialTheme's own locals on each read, so what a
 * file reads is always the theme in force there (ShapesKt likewise for Shapes). Colours are the packed long of Color.
 */
package unnamed

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.ColorScheme as M3ColorScheme
import androidx.compose.material3.LocalShapes as M3LocalShapes
import androidx.compose.material3.Shapes as M3Shapes
import androidx.compose.material3.Typography as M3Typography
import androidx.compose.material3.LocalColorScheme as M3LocalColorScheme
import androidx.compose.material3.LocalTypography as M3LocalTypography

object ThemeFieldViews {
    /** The colour scheme's 48 colours, a = primary to V = onTertiaryFixedVariant. */
    class ColorScheme(scheme: M3ColorScheme) {
        @JvmField val a: Long = scheme.primary.value.toLong()
        @JvmField val b: Long = scheme.onPrimary.value.toLong()
        @JvmField val c: Long = scheme.primaryContainer.value.toLong()
        @JvmField val d: Long = scheme.onPrimaryContainer.value.toLong()
        @JvmField val e: Long = scheme.inversePrimary.value.toLong()
        @JvmField val f: Long = scheme.secondary.value.toLong()
        @JvmField val g: Long = scheme.onSecondary.value.toLong()
        @JvmField val h: Long = scheme.secondaryContainer.value.toLong()
        @JvmField val i: Long = scheme.onSecondaryContainer.value.toLong()
        @JvmField val j: Long = scheme.tertiary.value.toLong()
        @JvmField val k: Long = scheme.onTertiary.value.toLong()
        @JvmField val l: Long = scheme.tertiaryContainer.value.toLong()
        @JvmField val m: Long = scheme.onTertiaryContainer.value.toLong()
        @JvmField val n: Long = scheme.background.value.toLong()
        @JvmField val o: Long = scheme.onBackground.value.toLong()
        @JvmField val p: Long = scheme.surface.value.toLong()
        @JvmField val q: Long = scheme.onSurface.value.toLong()
        @JvmField val r: Long = scheme.surfaceVariant.value.toLong()
        @JvmField val s: Long = scheme.onSurfaceVariant.value.toLong()
        @JvmField val t: Long = scheme.surfaceTint.value.toLong()
        @JvmField val u: Long = scheme.inverseSurface.value.toLong()
        @JvmField val v: Long = scheme.inverseOnSurface.value.toLong()
        @JvmField val w: Long = scheme.error.value.toLong()
        @JvmField val x: Long = scheme.onError.value.toLong()
        @JvmField val y: Long = scheme.errorContainer.value.toLong()
        @JvmField val z: Long = scheme.onErrorContainer.value.toLong()
        @JvmField val A: Long = scheme.outline.value.toLong()
        @JvmField val B: Long = scheme.outlineVariant.value.toLong()
        @JvmField val C: Long = scheme.scrim.value.toLong()
        @JvmField val D: Long = scheme.surfaceBright.value.toLong()
        @JvmField val E: Long = scheme.surfaceDim.value.toLong()
        @JvmField val F: Long = scheme.surfaceContainer.value.toLong()
        @JvmField val G: Long = scheme.surfaceContainerHigh.value.toLong()
        @JvmField val H: Long = scheme.surfaceContainerHighest.value.toLong()
        @JvmField val I: Long = scheme.surfaceContainerLow.value.toLong()
        @JvmField val J: Long = scheme.surfaceContainerLowest.value.toLong()
        @JvmField val K: Long = scheme.primaryFixed.value.toLong()
        @JvmField val L: Long = scheme.primaryFixedDim.value.toLong()
        @JvmField val M: Long = scheme.onPrimaryFixed.value.toLong()
        @JvmField val N: Long = scheme.onPrimaryFixedVariant.value.toLong()
        @JvmField val O: Long = scheme.secondaryFixed.value.toLong()
        @JvmField val P: Long = scheme.secondaryFixedDim.value.toLong()
        @JvmField val Q: Long = scheme.onSecondaryFixed.value.toLong()
        @JvmField val R: Long = scheme.onSecondaryFixedVariant.value.toLong()
        @JvmField val S: Long = scheme.tertiaryFixed.value.toLong()
        @JvmField val T: Long = scheme.tertiaryFixedDim.value.toLong()
        @JvmField val U: Long = scheme.onTertiaryFixed.value.toLong()
        @JvmField val V: Long = scheme.onTertiaryFixedVariant.value.toLong()
    }

    /** The 15 text styles, a = displayLarge to o = labelSmall. */
    class Typography(typography: M3Typography) {
        @JvmField val a: TextStyle = typography.displayLarge
        @JvmField val b: TextStyle = typography.displayMedium
        @JvmField val c: TextStyle = typography.displaySmall
        @JvmField val d: TextStyle = typography.headlineLarge
        @JvmField val e: TextStyle = typography.headlineMedium
        @JvmField val f: TextStyle = typography.headlineSmall
        @JvmField val g: TextStyle = typography.titleLarge
        @JvmField val h: TextStyle = typography.titleMedium
        @JvmField val i: TextStyle = typography.titleSmall
        @JvmField val j: TextStyle = typography.bodyLarge
        @JvmField val k: TextStyle = typography.bodyMedium
        @JvmField val l: TextStyle = typography.bodySmall
        @JvmField val m: TextStyle = typography.labelLarge
        @JvmField val n: TextStyle = typography.labelMedium
        @JvmField val o: TextStyle = typography.labelSmall
    }

    /** The five corner shapes, a = extraSmall to e = extraLarge. */
    class Shapes(shapes: M3Shapes) {
        @JvmField val a: CornerBasedShape = shapes.extraSmall
        @JvmField val b: CornerBasedShape = shapes.small
        @JvmField val c: CornerBasedShape = shapes.medium
        @JvmField val d: CornerBasedShape = shapes.large
        @JvmField val e: CornerBasedShape = shapes.extraLarge
    }

    /** A local whose value is the field view of MaterialTheme's colour scheme where it is read. */
    @JvmField
    val LocalColorScheme: ProvidableCompositionLocal<ColorScheme> =
        compositionLocalWithComputedDefaultOf { ColorScheme(M3LocalColorScheme.currentValue) }

    @JvmField
    val LocalTypography: ProvidableCompositionLocal<Typography> =
        compositionLocalWithComputedDefaultOf { Typography(M3LocalTypography.currentValue) }

    @JvmField
    val LocalShapes: ProvidableCompositionLocal<Shapes> =
        compositionLocalWithComputedDefaultOf { Shapes(M3LocalShapes.currentValue) }

    /** Stands for material3's ColorSchemeKt in a file that imports ColorScheme from here. */
    object ColorSchemeKt {
        @JvmStatic
        fun getLocalColorScheme(): ProvidableCompositionLocal<ColorScheme> = LocalColorScheme
    }

    /** Stands for material3's TypographyKt in a file that imports Typography from here. */
    object TypographyKt {
        @JvmStatic
        fun getLocalTypography(): ProvidableCompositionLocal<Typography> = LocalTypography
    }

    /** Stands for material3's ShapesKt in a file that imports Shapes from here. */
    object ShapesKt {
        @JvmStatic
        fun getLocalShapes(): ProvidableCompositionLocal<Shapes> = LocalShapes
    }

    /** LocalContentColor at [composer], packed. */
    @JvmStatic
    fun contentColor(composer: Composer): Long = composer.consume(LocalContentColor).value.toLong()

    @JvmStatic
    fun colorScheme(composer: Composer): ColorScheme = composer.consume(LocalColorScheme)

    @JvmStatic
    fun typography(composer: Composer): Typography = composer.consume(LocalTypography)

    @JvmStatic
    fun shapes(composer: Composer): Shapes = composer.consume(LocalShapes)
}
