/*
 * Immutable value for one gallery row: its height in dp, the card width list, the crop list, and
 * whether the row overflows. All four fields take part in equals, hashCode and toString.
 */
package unnamed;

import java.util.List;

public final class GalleryLayout {
    public final float rowHeightDp;
    public final List cardWidthsDp;
    public final List crop;
    public final boolean overflows;

    public GalleryLayout(float rowHeightDp, List cardWidthsDp, List crop, boolean overflows) {
        this.rowHeightDp = rowHeightDp;
        this.cardWidthsDp = cardWidthsDp;
        this.crop = crop;
        this.overflows = overflows;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GalleryLayout) {
                GalleryLayout galleryLayout = (GalleryLayout) obj;
                // Float.compare is used rather than ==, so two NaN heights are equal while 0.0 and
                // -0.0 are not.
                if (Float.compare(this.rowHeightDp, galleryLayout.rowHeightDp) == 0 && this.cardWidthsDp.equals(galleryLayout.cardWidthsDp) && this.crop.equals(galleryLayout.crop) && this.overflows == galleryLayout.overflows) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Height, widths and crop are folded through HashCombiner.combineList (factor 31), and the
        // overflows hash is added last.
        int combined = HashCombiner.combineList(HashCombiner.combineList(Float.hashCode(this.rowHeightDp) * 31, 31, this.cardWidthsDp), 31, this.crop);
        return Boolean.hashCode(this.overflows) + combined;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GalleryLayout(rowHeightDp=");
        sb.append(this.rowHeightDp);
        sb.append(", cardWidthsDp=");
        sb.append(this.cardWidthsDp);
        sb.append(", crop=");
        sb.append(this.crop);
        sb.append(", overflows=");
        sb.append(this.overflows);
        sb.append(')');
        return sb.toString();
    }
}
