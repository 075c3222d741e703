/*
 * The app's appearance settings as one value (ResourceSupplier kind 8 supplies the default): theme
 * mode, accent, the custom accent's hue in degrees, the custom accent colour once picked (packed,
 * null before), and whether dark mode uses true black.
 */
package unnamed;

import java.util.Objects;

public final class ThemeSettings {

    public final ThemeMode mode;
    public final AccentStyle accent;
    public final float hue;
    public final Long customColor;
    public final boolean trueBlack;

    /** Bit 0 of mask leaves the mode at its default, SYSTEM. */
    public ThemeSettings(ThemeMode mode, AccentStyle accent, float hue, Long customColor, boolean trueBlack, int mask) {
        this.mode = (mask & 1) != 0 ? ThemeMode.SYSTEM : mode;
        this.accent = accent;
        this.hue = hue;
        this.customColor = customColor;
        this.trueBlack = trueBlack;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThemeSettings)) {
            return false;
        }
        ThemeSettings that = (ThemeSettings) other;
        return mode == that.mode && accent == that.accent && Float.compare(hue, that.hue) == 0
                && Objects.equals(customColor, that.customColor) && trueBlack == that.trueBlack;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mode, accent, hue, customColor, trueBlack);
    }

    @Override
    public String toString() {
        return "ThemeSettings(mode=" + mode + ", accent=" + accent + ", hue=" + hue + ", customColor=" + customColor + ", trueBlack=" + trueBlack + ")";
    }
}
