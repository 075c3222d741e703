/*
 * The accent colours of the theme that accentPalette works out, as packed ARGB: the accent, the
 * colour of content on it, its container and the colour of content on the container.
 */
package unnamed;

public final class AccentPalette {
    public final long primary;
    public final long onPrimary;
    public final long primaryContainer;
    public final long onPrimaryContainer;

    public AccentPalette(long primary, long onPrimary, long primaryContainer, long onPrimaryContainer) {
        this.primary = primary;
        this.onPrimary = onPrimary;
        this.primaryContainer = primaryContainer;
        this.onPrimaryContainer = onPrimaryContainer;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AccentPalette)) return false;
        AccentPalette palette = (AccentPalette) other;
        return primary == palette.primary && onPrimary == palette.onPrimary && primaryContainer == palette.primaryContainer
                && onPrimaryContainer == palette.onPrimaryContainer;
    }

    @Override
    public int hashCode() {
        return ((Long.hashCode(primary) * 31 + Long.hashCode(onPrimary)) * 31 + Long.hashCode(primaryContainer)) * 31 + Long.hashCode(onPrimaryContainer);
    }

    @Override
    public String toString() {
        return "AccentPalette(primary=" + primary + ", onPrimary=" + onPrimary + ", primaryContainer=" + primaryContainer
                + ", onPrimaryContainer=" + onPrimaryContainer + ")";
    }
}
