/*
 * The app's accent choice (Settings > Appearance, stored under ui.accent): MONO, the plain grey
 * palette, or CUSTOM, a palette seeded from the chosen hue.
 */
package unnamed;

public enum AccentStyle {
    MONO,
    CUSTOM
}
