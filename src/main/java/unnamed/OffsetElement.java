/*
 * Modifier element that places content at an x, y offset by creating and updating a
 * SizedLayoutModifier node. Equality, hashing and toString cover x, y and a constant rtlAware
 * value of true, so two elements with equal coordinates compare equal.
 */
package unnamed;

final class OffsetElement extends NodeElement {
    public final float x;
    public final float y;

    public OffsetElement(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final Node createNode() {
        SizedLayoutModifier sizedLayoutModifier = new SizedLayoutModifier();
        sizedLayoutModifier.startX = this.x;
        sizedLayoutModifier.startY = this.y;
        sizedLayoutModifier.needsRemeasure = true;
        return sizedLayoutModifier;
    }

    @Override
    public final void updateNode(Node node) {
        SizedLayoutModifier sizedLayoutModifier = (SizedLayoutModifier) node;
        float f = sizedLayoutModifier.startX;
        float f2 = this.x;
        // Measurement is invalidated when either coordinate differs or the node has not been
        // marked yet; an update with the same x and y on a marked node triggers no remeasure.
        if (!FloatUtils.equal(f, f2) || !FloatUtils.equal(sizedLayoutModifier.startY, this.y) || !sizedLayoutModifier.needsRemeasure) {
            LayoutInvalidator.of(sizedLayoutModifier).invalidateMeasure(false);
        }
        sizedLayoutModifier.startX = f2;
        sizedLayoutModifier.startY = this.y;
        sizedLayoutModifier.needsRemeasure = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        OffsetElement offsetElement = null;
        if (obj instanceof OffsetElement) {
            offsetElement = (OffsetElement) obj;
        }
        return offsetElement != null && FloatUtils.equal(this.x, offsetElement.x) && FloatUtils.equal(this.y, offsetElement.y);
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode(true) stands for the fixed rtlAware flag, matching toString.
        return Boolean.hashCode(true) + Lists.combineHash(this.y, Float.hashCode(this.x) * 31, 31);
    }

    @Override
    public final String toString() {
        return Lists.concat("OffsetModifierElement(x=", FloatUtils.format(this.x), ", y=", FloatUtils.format(this.y), ", rtlAware=true)");
    }
}
