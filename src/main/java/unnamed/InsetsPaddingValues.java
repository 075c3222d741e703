/*
 * Derives four padding values from an em7 by asking it for a value with the density, and with the
 * layout direction for b and c, then converting each result through density.V. No result is
 * stored, so every call queries the insets again. Equality and hash both use the two fields.
 */
package unnamed;

public final class InsetsPaddingValues implements zs4 {
    public final em7 insets;
    public final lj6 density;

    public InsetsPaddingValues(em7 insets, lj6 density) {
        this.insets = insets;
        this.density = density;
    }

    @Override
    public final float a() {
        // The letters are crossed: a reads insets.c, d reads insets.a, b reads insets.d and c
        // reads insets.b. Check this mapping before changing any of the four.
        return this.density.V(this.insets.c(this.density));
    }

    @Override
    public final float b(yu2 layoutDirection) {
        return this.density.V(this.insets.d(this.density, layoutDirection));
    }

    @Override
    public final float c(yu2 layoutDirection) {
        return this.density.V(this.insets.b(this.density, layoutDirection));
    }

    @Override
    public final float d() {
        return this.density.V(this.insets.a(this.density));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsetsPaddingValues)) {
            return false;
        }
        InsetsPaddingValues insetsPaddingValues = (InsetsPaddingValues) obj;
        return qp2.p(this.insets, insetsPaddingValues.insets) && this.density.equals(insetsPaddingValues.density);
    }

    @Override
    public final int hashCode() {
        // The hash is the density's hash plus 31 times the insets' hash, which covers the same two
        // fields that equals compares.
        return this.density.hashCode() + (this.insets.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "InsetsPaddingValues(insets=" + this.insets + ", density=" + this.density + ")";
    }
}
