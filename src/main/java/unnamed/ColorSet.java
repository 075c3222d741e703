/*
 * Immutable value holding six colors as long values, compared and hashed field by field. equals
 * tests each pair of fields through c56.a, and hashCode folds the fields in a fixed order with
 * HashUtil.mixLong and multiplier 31.
 */
package unnamed;

public final class ColorSet {
    public final long background;
    public final long error;
    public final long onBackground;
    public final long primary;
    public final long secondary;
    public final long surface;

    public ColorSet(long background, long surface, long primary, long secondary, long error, long onBackground) {
        this.background = background;
        this.surface = surface;
        this.primary = primary;
        this.secondary = secondary;
        this.error = error;
        this.onBackground = onBackground;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ColorSet)) {
            return false;
        }
        ColorSet other = (ColorSet) obj;
        int ignored = n80.h;
        // Short-circuits at the first unequal pair, checking background, surface, primary,
        // secondary, error, then onBackground.
        return c56.a(this.background, other.background) && c56.a(this.surface, other.surface) && c56.a(this.primary, other.primary) && c56.a(this.secondary, other.secondary) && c56.a(this.error, other.error) && c56.a(this.onBackground, other.onBackground);
    }

    public final int hashCode() {
        int ignored = n80.h;
        // background's hash times 31 seeds the chain, each mixLong call takes the running hash, 31
        // and the next color, and onBackground's hash is added last.
        return Long.hashCode(this.onBackground) + HashUtil.mixLong(HashUtil.mixLong(HashUtil.mixLong(HashUtil.mixLong(Long.hashCode(this.background) * 31, 31, this.surface), 31, this.primary), 31, this.secondary), 31, this.error);
    }
}
