/*
 * Holds one shared ProvidableCompositionLocal, built at class load from DefaultFactories.THEME.
 */
package unnamed;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ThemeDefaults {
    public static final ProvidableCompositionLocal DEFAULT_THEME = androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(DefaultFactories.THEME);
}
