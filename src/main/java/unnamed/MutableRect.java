/*
 * Float rectangle whose edges change in place: it can be narrowed to its overlap with other edges,
 * shifted by a packed offset and tested for emptiness. A new one starts at all zeros and so is
 * empty.
 */
package unnamed;

public final class MutableRect {
    public float bottom;
    public float left;
    public float right;
    public float top;

    public MutableRect() {
        this.left = 0.0f;
        this.top = 0.0f;
        this.right = 0.0f;
        this.bottom = 0.0f;
    }

    /**
     * Keeps the overlap of both rectangles, with each edge moving only inward; for example,
     * (0,0,10,10) with (5,-1,20,8) becomes (5,0,10,8).
     */
    public final void expandTo(float left, float top, float right, float bottom) {
        this.left = Math.max(left, this.left);
        this.top = Math.max(top, this.top);
        this.right = Math.min(right, this.right);
        this.bottom = Math.min(bottom, this.bottom);
    }

    public final boolean isEmpty() {
        float f = this.left;
        float f2 = this.right;
        // Zero or negative width or height counts as empty.
        if (f >= f2 || this.top >= this.bottom) {
            return true;
        }
        return false;
    }

    public final void offset(long packedOffset) {
        // The high 32 bits hold the x offset's float bits and the low 32 bits hold the y offset's.
        float intBitsToFloat = Float.intBitsToFloat((int) (packedOffset >> 32));
        float intBitsToFloat2 = Float.intBitsToFloat((int) (packedOffset & 4294967295L));
        this.left += intBitsToFloat;
        this.top += intBitsToFloat2;
        this.right += intBitsToFloat;
        this.bottom += intBitsToFloat2;
    }

    @Override
    public final String toString() {
        return "MutableRect(" + ActionHelperAlt.toFixedString(this.left) + ", " + ActionHelperAlt.toFixedString(this.top) + ", " + ActionHelperAlt.toFixedString(this.right) + ", " + ActionHelperAlt.toFixedString(this.bottom) + ")";
    }
}
