/*
 * Works out the vertical offset of a popup inside a window. A popup that fits inside the margins
 * is placed by its VerticalBias and then clamped within the margins. A taller popup is centred and
 * may spill into the margins. equals, hashCode and toString compare, hash and print the bias and
 * margin.
 */
package unnamed;

public final class VerticalArrangement implements Handler3 {
    public final VerticalBias alignment;
    /**
     * Gap in pixels kept above and below the popup whenever it fits; the fit test uses twice this
     * value.
     */
    public final int margin;

    public VerticalArrangement(VerticalBias verticalBias, int margin) {
        this.alignment = verticalBias;
        this.margin = margin;
    }

    /**
     * Example: window height 800, margin 20, popup 780 is at least 760, so the result is round(20
     * / 2) = 10, centred; a popup taller than the window gets a negative offset.
     */
    @Override
    public final int handle(Session session, long windowSize, int popupHeight) {
        // The height is packed into the low 32 bits of the size
        int windowHeight = (int) (windowSize & 4294967295L);
        if (popupHeight >= windowHeight - this.margin * 2) {
            return Math.round((windowHeight - popupHeight) / 2.0f * 1.0f);
        }
        // The bias-based offset may leave the margins, so it is clamped. Example: window 800,
        // margin 16, popup 200 allows offsets from 16 to 584.
        int computeOffset = this.alignment.computeOffset(popupHeight, windowHeight);
        int margin = this.margin;
        return Async.coerceIn(computeOffset, margin, (windowHeight - margin) - popupHeight);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof VerticalArrangement) && this.alignment.equals(((VerticalArrangement) obj).alignment) && this.margin == ((VerticalArrangement) obj).margin;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is built from the bias value and the margin, the same two values equals
        // compares.
        return Integer.hashCode(this.margin) + (Float.hashCode(this.alignment.bias) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Vertical(alignment=");
        sb.append(this.alignment);
        sb.append(", margin=");
        return Lists.appendWithChar(sb, this.margin, ')');
    }
}
