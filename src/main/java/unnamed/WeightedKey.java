/*
 * Key made of a ratio and an easing style; two keys are equal when both parts match.
 */
package unnamed;

public final class WeightedKey {
    public final Float ratio;
    /**
     * Mutable, yet part of equals and hashCode, so it must not change while the key is stored in a
     * hash-based collection.
     */
    public Easing style;

    public WeightedKey(Float f, Easing easing) {
        this.ratio = f;
        this.style = easing;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof WeightedKey) {
            WeightedKey other = (WeightedKey) obj;
            return other.ratio.equals(ratio) && NullSafeStrings.areEqual(other.style, style);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The ratio hash is scaled and mixed first, then the style hash is added.
        int result = CommonUtil.mixHash(0, ratio.hashCode() * 31, 31);
        return style.hashCode() + result;
    }
}
