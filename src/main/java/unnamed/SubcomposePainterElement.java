/*
 * Describes how to show a ContentPainter by building an AnimatedPanel node and later copying its
 * settings onto that node. update compares the old and new painters' intrinsic sizes before
 * swapping them, so only a size change triggers remeasurement, only a new description refreshes
 * semantics, and drawing is invalidated every time. equals and hashCode cover the painter,
 * alignment, content scale, alpha, clip flag and description.
 */
package unnamed;

public final class SubcomposePainterElement extends NodeElementBase {
    public final float alpha;
    public final ContentAlignment alignment;
    public final boolean clipToBounds;
    public final String contentDescription;
    public final ContentPainter painter;
    public final ContentScaling contentScale;

    public SubcomposePainterElement(ContentPainter painter, ContentAlignment alignment, ContentScaling contentScale, float alpha, boolean clipToBounds, String contentDescription) {
        this.painter = painter;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.clipToBounds = clipToBounds;
        this.contentDescription = contentDescription;
    }

    @Override
    public final BaseInsetsNode create() {
        // The painter is not a constructor argument here, so it is assigned to indicator right
        // after construction.
        AnimatedPanel animatedPanel = new AnimatedPanel(this.alignment, this.contentScale, this.alpha, null, this.clipToBounds, this.contentDescription, null);
        animatedPanel.indicator = this.painter;
        return animatedPanel;
    }

    @Override
    public final void update(BaseInsetsNode baseInsetsNode) {
        AnimatedPanel animatedPanel = (AnimatedPanel) baseInsetsNode;
        // Read before indicator is replaced, since afterwards the old painter's size is no longer
        // reachable.
        long previousSize = animatedPanel.indicator.getIntrinsicSize();
        ContentPainter newPainter = this.painter;
        boolean sizeChanged = !PackedSizes.equal(previousSize, newPainter.getIntrinsicSize());
        animatedPanel.indicator = newPainter;
        animatedPanel.alignment = this.alignment;
        animatedPanel.contentScale = this.contentScale;
        animatedPanel.alpha = this.alpha;
        // The color filter is reset to null on each update, matching the colorFilter=null that
        // toString always prints.
        animatedPanel.colorFilter = null;
        animatedPanel.clipToBounds = this.clipToBounds;
        String previousDescription = animatedPanel.contentDescription;
        String description = this.contentDescription;
        if (!Equality.areEqual(previousDescription, description)) {
            animatedPanel.contentDescription = description;
            Refresher.refreshSemantics(animatedPanel);
        }
        if (sizeChanged) {
            Flows.invalidateMeasurement(animatedPanel);
        }
        // A redraw is requested even when neither earlier branch ran, since alpha, alignment or
        // clipping may have changed.
        Invalidations.invalidateDraw(animatedPanel);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SubcomposePainterElement)) {
                return false;
            }
            SubcomposePainterElement subcomposePainterElement = (SubcomposePainterElement) obj;
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike
            // the == operator.
            if (!Equality.areEqual(this.painter, subcomposePainterElement.painter) || !Equality.areEqual(this.alignment, subcomposePainterElement.alignment) || !Equality.areEqual(this.contentScale, subcomposePainterElement.contentScale) || Float.compare(this.alpha, subcomposePainterElement.alpha) != 0) {
                return false;
            }
            if (this.clipToBounds != subcomposePainterElement.clipToBounds || !Equality.areEqual(this.contentDescription, subcomposePainterElement.contentDescription)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Painter, alignment and content scale are folded in with multiplier 31; hashes 1, 2 and 3
        // give ((1*31+2)*31+3)*31 = 31806 before FilterFactory.mixFloat combines it with alpha,
        // and a null description adds 0.
        int hash = FilterFactory.mixFloat(this.alpha, (this.contentScale.hashCode() + ((this.alignment.hashCode() + (this.painter.hashCode() * 31)) * 31)) * 31, 961);
        String str = this.contentDescription;
        return HashUtil.mixBoolean(hash, 31, this.clipToBounds) + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SubcomposeContentPainterElement(painter=");
        sb.append(this.painter);
        sb.append(", alignment=");
        sb.append(this.alignment);
        sb.append(", contentScale=");
        sb.append(this.contentScale);
        sb.append(", alpha=");
        sb.append(this.alpha);
        sb.append(", colorFilter=null, clipToBounds=");
        sb.append(this.clipToBounds);
        sb.append(", contentDescription=");
        sb.append(this.contentDescription);
        sb.append(")");
        return sb.toString();
    }
}
