/*
 * Holds eight corner shapes and gives them value-style equality, hashing and printing over all
 * eight; five come from the caller and three are always taken from Defaults9.
 */
package unnamed;

import androidx.compose.foundation.shape.CornerBasedShape;

public final class Shapes {
    public final CornerBasedShape extraExtraLarge;
    public final CornerBasedShape extraLarge;
    public final CornerBasedShape extraSmall;
    public final CornerBasedShape extralargeIncreased;
    public final CornerBasedShape large;
    public final CornerBasedShape largeIncreased;
    public final CornerBasedShape medium;
    public final CornerBasedShape small;

    /**
     * Only five sizes can be chosen here; largeIncreased, extralargeIncreased and extraExtraLarge
     * are fixed to Defaults9, so two Shapes built from equal arguments always compare equal.
     */
    public Shapes(CornerBasedShape extraSmall, CornerBasedShape small, CornerBasedShape medium, CornerBasedShape large, CornerBasedShape extraLarge) {
        CornerBasedShape largeIncreased = Defaults9.largeIncreased;
        CornerBasedShape extralargeIncreased = Defaults9.extraLargeIncreased;
        CornerBasedShape extraExtraLarge = Defaults9.extraExtraLarge;
        this.extraSmall = extraSmall;
        this.small = small;
        this.medium = medium;
        this.large = large;
        this.extraLarge = extraLarge;
        this.largeIncreased = largeIncreased;
        this.extralargeIncreased = extralargeIncreased;
        this.extraExtraLarge = extraExtraLarge;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Shapes)) {
            return false;
        }
        Shapes shapes = (Shapes) obj;
        // Compares all eight fields with ComposeUtils.nullSafeEquals and stops at the first
        // mismatch.
        return ComposeUtils.nullSafeEquals(this.extraSmall, shapes.extraSmall) && ComposeUtils.nullSafeEquals(this.small, shapes.small) && ComposeUtils.nullSafeEquals(this.medium, shapes.medium) && ComposeUtils.nullSafeEquals(this.large, shapes.large) && ComposeUtils.nullSafeEquals(this.extraLarge, shapes.extraLarge) && ComposeUtils.nullSafeEquals(this.largeIncreased, shapes.largeIncreased) && ComposeUtils.nullSafeEquals(this.extralargeIncreased, shapes.extralargeIncreased) && ComposeUtils.nullSafeEquals(this.extraExtraLarge, shapes.extraExtraLarge);
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31, extraSmall first, giving extraSmall·31^7 +
        // small·31^6 + … + extraExtraLarge; hashes 2 and 3 for extraSmall and small give 2·31+3 =
        // 65 before medium is folded in. Every field is dereferenced here, so all eight must be
        // non-null.
        return this.extraExtraLarge.hashCode() + ((this.extralargeIncreased.hashCode() + ((this.largeIncreased.hashCode() + ((this.extraLarge.hashCode() + ((this.large.hashCode() + ((this.medium.hashCode() + ((this.small.hashCode() + (this.extraSmall.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Prints largeIncreased before extraLarge, an order that differs from the order the
        // constructor assigns them.
        return "Shapes(extraSmall=" + this.extraSmall + ", small=" + this.small + ", medium=" + this.medium + ", large=" + this.large + ", largeIncreased=" + this.largeIncreased + ", extraLarge=" + this.extraLarge + ", extralargeIncreased=" + this.extralargeIncreased + ", extraExtraLarge=" + this.extraExtraLarge + ')';
    }
}
