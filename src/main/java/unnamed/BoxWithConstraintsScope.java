/*
 * Holds a pixel density and packed layout constraints. It converts the bounded maximum width to
 * density-independent units and appends alignment modifiers to a chain. Equality and hashing use
 * both values.
 */
package unnamed;

public final class BoxWithConstraintsScope implements ModifierProvider {
    public final PixelDensity density;
    public final long constraints;

    public BoxWithConstraintsScope(DensitySource densityProvider, long constraints) {
        this.density = densityProvider;
        this.constraints = constraints;
    }

    /**
     * Appends an AlignModifier built from the alignment, with its flag false, to the end of the
     * receiver chain.
     */
    @Override
    public final ModifierChain2 apply(ModifierChain2 receiver, Alignment alignment) {
        return receiver.then(new AlignModifier(alignment, false));
    }

    /**
     * Divides the bounded max width in pixels by the density, so 600 px at density 2 gives 300. An
     * unbounded width yields positive infinity.
     */
    public final float maxWidth() {
        long constraints = this.constraints;
        return Constraints.hasBoundedWidth(constraints) ? this.density.pxToDpInt(Constraints.maxWidth(constraints)) : Float.POSITIVE_INFINITY;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BoxWithConstraintsScope)) return false;
        BoxWithConstraintsScope that = (BoxWithConstraintsScope) other;
        return Intrinsics.areEqual(this.density, that.density)
                && Constraints.areEqual(this.constraints, that.constraints);
    }

    public final int hashCode() {
        return Long.hashCode(this.constraints) + (this.density.hashCode() * 31);
    }

    public final String toString() {
        return "BoxWithConstraintsScopeImpl(density=" + this.density + ", constraints=" + Constraints.describe(this.constraints) + ")";
    }
}
