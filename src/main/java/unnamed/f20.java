/*
 * Holds one float, start, with equality decided through FilterFactory.sameValue and a hash that
 * mixes start with fixed zero terms. Since every other compared or hashed term is a constant,
 * start alone decides both equality and hash.
 */
package unnamed;

public final class f20 {
    public final float start;

    public f20(float f, float f2) {
        this.start = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null || !(obj instanceof f20)) {
                return false;
            }
            f20 other = (f20) obj;
            if (!FilterFactory.sameValue(0.0f, 0.0f) || !FilterFactory.sameValue(0.0f, 0.0f) || !FilterFactory.sameValue(0.0f, 0.0f) || !FilterFactory.sameValue(this.start, other.start) || !FilterFactory.sameValue(0.0f, 0.0f)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(0.0f) + HashUtils.combine(this.start, HashUtils.combine(0.0f, HashUtils.combine(0.0f, Float.hashCode(0.0f) * 31, 31), 31), 31);
    }
}
