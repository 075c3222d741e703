/*
 * Immutable value pairing a paragraph intrinsics object with a start and an end index, with
 * equality, hashing and a readable string built from all three fields.
 */
package unnamed;

public final class ParagraphLayoutInfo {
    public final hh intrinsics;
    public final int startIndex;
    public final int endIndex;

    public ParagraphLayoutInfo(hh paragraphIntrinsics, int i, int i2) {
        this.intrinsics = paragraphIntrinsics;
        this.startIndex = i;
        this.endIndex = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParagraphLayoutInfo)) {
            return false;
        }
        ParagraphLayoutInfo paragraphLayoutInfo = (ParagraphLayoutInfo) obj;
        // The intrinsics are compared by reference, not with equals, so two infos built from equal
        // but distinct intrinsics objects are not equal.
        return this.intrinsics == paragraphLayoutInfo.intrinsics && this.startIndex == paragraphLayoutInfo.startIndex && this.endIndex == paragraphLayoutInfo.endIndex;
    }

    @Override
    public final int hashCode() {
        // All three fields feed the hash; equal infos share one intrinsics reference, so they also
        // hash alike.
        return Integer.hashCode(this.endIndex) + Lists.combine(this.startIndex, this.intrinsics.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ParagraphIntrinsicInfo(intrinsics=");
        sb.append(this.intrinsics);
        sb.append(", startIndex=");
        sb.append(this.startIndex);
        sb.append(", endIndex=");
        return HashCombiner.appendInt(sb, this.endIndex, ")");
    }
}
