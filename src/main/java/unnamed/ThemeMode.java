/*
 * The app's theme choice (Settings > Appearance, stored by name under ui.theme_mode): follow the
 * system, or always light or dark.
 */
package unnamed;

public enum ThemeMode {
    SYSTEM,
    LIGHT,
    DARK
}
