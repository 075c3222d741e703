/*
 * Reads material3's default text styles once and republishes each as a plain field, so callers
 * take ready TextStyle values without building a Typography.
 */
package unnamed

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

/**
 * material3's default text styles (its internal TypographyTokens, as a default Typography() holds
 * them), read as fields where ResourceSupplier kind 24 builds the default typography.
 */
object AppTextStyles {
    /**
     * Built once, on first access to the object; all fifteen fields below copy their style from
     * this one instance.
     */
    private val defaults = Typography()

    @JvmField val displayLarge: TextStyle = defaults.displayLarge
    @JvmField val displayMedium: TextStyle = defaults.displayMedium
    @JvmField val displaySmall: TextStyle = defaults.displaySmall
    @JvmField val headlineLarge: TextStyle = defaults.headlineLarge
    @JvmField val headlineMedium: TextStyle = defaults.headlineMedium
    @JvmField val headlineSmall: TextStyle = defaults.headlineSmall
    @JvmField val titleLarge: TextStyle = defaults.titleLarge
    @JvmField val titleMedium: TextStyle = defaults.titleMedium
    @JvmField val titleSmall: TextStyle = defaults.titleSmall
    @JvmField val bodyLarge: TextStyle = defaults.bodyLarge
    @JvmField val bodyMedium: TextStyle = defaults.bodyMedium
    @JvmField val bodySmall: TextStyle = defaults.bodySmall
    @JvmField val labelLarge: TextStyle = defaults.labelLarge
    @JvmField val labelMedium: TextStyle = defaults.labelMedium
    @JvmField val labelSmall: TextStyle = defaults.labelSmall
}
