/*
 * An accent preset of the theme: its accent colour, and a lighter-mode variant where the preset has
 * one (null otherwise). accentPalette gives MONO fixed grey palettes and CUSTOM the user's own
 * colour, so neither reads its colours here.
 */
package unnamed;

public enum ThemePreset {
    // Neither reads its colour, so both carry none (0).
    MONO(0L, null),
    CUSTOM(0L, null);

    /** The accent as packed ARGB. */
    public final long color;
    /** The accent used in light mode instead, when the preset has one. */
    public final Long lightColor;

    ThemePreset(long color, Long lightColor) {
        this.color = color;
        this.lightColor = lightColor;
    }
}
