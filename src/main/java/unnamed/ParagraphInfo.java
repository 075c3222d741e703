/*
 * Holds one paragraph's place within a larger text: its character range, line range and vertical
 * extent. Its helpers translate offsets, ranges and positions between the paragraph-local frame
 * and the whole-text frame. Equality compares the paragraph by reference and every number by
 * value.
 */
package unnamed;

public final class ParagraphInfo {
    public final dh paragraph;
    public final int startIndex;
    public final int endIndex;
    public final int startLineIndex;
    public final int endLineIndex;
    public final float top;
    public final float bottom;

    public ParagraphInfo(dh paragraph, int startIndex, int endIndex, int startLineIndex, int endLineIndex, float top, float bottom) {
        this.paragraph = paragraph;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.startLineIndex = startLineIndex;
        this.endLineIndex = endLineIndex;
        this.top = top;
        this.bottom = bottom;
    }

    public final gl5 a(gl5 pos) {
        // Builds a packed pair with 0 in the high 32 bits and top's float bits in the low 32, and
        // passes it to k; c below does the same with -top.
        return pos.k((long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(this.top) & 4294967295L);
    }

    public final long b(long range, boolean keepZero) {
        if (keepZero) {
            long zero = aw6.b;
            // With keepZero set, a range matching aw6.b is returned as aw6.b itself instead of
            // being shifted.
            if (aw6.c(range, zero)) {
                return zero;
            }
        }
        // Takes the start from the high 32 bits and the end from the low 32 and adds startIndex to
        // each, so a range of 2 and 5 with startIndex 10 reaches i12.d as 12 and 15.
        return i12.d(this.startIndex + (int) (range >> 32), this.startIndex + (int) (range & 4294967295L));
    }

    public final gl5 c(gl5 pos) {
        float offset = -this.top;
        return pos.k((long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(offset) & 4294967295L);
    }

    public final int d(int offset) {
        // Subtracting startIndex makes the result paragraph-local: if a02.x returns 15 for a
        // paragraph starting at 10, d returns 5.
        return a02.x(offset, this.startIndex, this.endIndex) - this.startIndex;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ParagraphInfo)) {
            return false;
        }
        ParagraphInfo other = (ParagraphInfo) object;
        // Paragraph must be the same instance, whereas hashCode uses paragraph.hashCode().
        if (this.paragraph != other.paragraph) {
            return false;
        }
        if (this.startIndex != other.startIndex) {
            return false;
        }
        if (this.endIndex != other.endIndex) {
            return false;
        }
        if (this.startLineIndex != other.startLineIndex) {
            return false;
        }
        if (this.endLineIndex != other.endLineIndex) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, consistent
        // with the Float.hashCode used in hashCode.
        if (Float.compare(this.top, other.top) != 0) {
            return false;
        }
        return Float.compare(this.bottom, other.bottom) == 0;
    }

    @Override
    public final int hashCode() {
        int i = 31;
        return Float.hashCode(this.bottom) + wv1.a(this.top, wv1.b(this.endLineIndex, wv1.b(this.startLineIndex, wv1.b(this.endIndex, wv1.b(this.startIndex, this.paragraph.hashCode() * i, i), i), i), i), i);
    }

    @Override
    public final String toString() {
        return "ParagraphInfo(paragraph=" + this.paragraph + ", startIndex=" + this.startIndex + ", endIndex=" + this.endIndex + ", startLineIndex=" + this.startLineIndex + ", endLineIndex=" + this.endLineIndex + ", top=" + this.top + ", bottom=" + this.bottom + ')';
    }
}
