/*
 * Value holder for an image scope that forwards its only layout method to the wrapped parentScope
 * and carries the painter, description, alignment and content scale. Alpha, color filter and
 * clipping are not fields: toString prints them as fixed 1.0, null and true, and equals and
 * hashCode fold in the constant alpha 1.0.
 */
package unnamed;

public final class ImageScopeImpl implements a80 {
    public final a80 parentScope;
    public final cu painter;
    public final String contentDescription;
    public final ub alignment;
    public final pt0 contentScale;

    public ImageScopeImpl(a80 imageScope, cu painter, String str, ub biasAlignment, pt0 contentScale) {
        this.parentScope = imageScope;
        this.painter = painter;
        this.contentDescription = str;
        this.alignment = biasAlignment;
        this.contentScale = contentScale;
    }

    @Override
    public final vj3 a(vj3 modifier, t20 boxAlignment) {
        return this.parentScope.a(modifier, boxAlignment);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ImageScopeImpl) {
            ImageScopeImpl imageScopeImpl = (ImageScopeImpl) obj;
            if (this.parentScope.equals(imageScopeImpl.parentScope)) {
                // The painter is compared by reference, so two scopes holding equal but distinct
                // painters are unequal.
                if (this.painter != imageScopeImpl.painter) {
                    return false;
                }
                if (qp2.p(this.contentDescription, imageScopeImpl.contentDescription)
                        && qp2.p(this.alignment, imageScopeImpl.alignment)
                        && qp2.p(this.contentScale, imageScopeImpl.contentScale)
                        && Float.compare(1.0F, 1.0F) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Chains fields with multiplier 31 in the order parentScope, painter, description,
        // alignment, content scale; a null description adds 0, and the constant alpha and true are
        // mixed in last, identical for every instance.
        int iHashCode = this.parentScope.hashCode() * 31;
        int withPainter = (this.painter.hashCode() + iHashCode) * 31;
        String str = this.contentDescription;
        int withDescription = (withPainter + (str == null ? 0 : str.hashCode())) * 31;
        int withAlignment = (this.alignment.hashCode() + withDescription) * 31;
        int withAlpha = Lists.hashFloat(1.0F, (this.contentScale.hashCode() + withAlignment) * 31, 961);
        return Boolean.hashCode(true) + withAlpha;
    }

    @Override
    public final String toString() {
        return "RealSubcomposeAsyncImageScope(parentScope=" + this.parentScope + ", painter=" + this.painter
                + ", contentDescription=" + this.contentDescription + ", alignment=" + this.alignment
                + ", contentScale=" + this.contentScale + ", alpha=1.0, colorFilter=null, clipToBounds=true)";
    }
}
