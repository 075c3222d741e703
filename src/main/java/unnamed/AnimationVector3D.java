/*
 * Holds a mutable three-component float vector that generic vector code reads and writes by index
 * 0 to 2. newVector gives a zeroed instance of the same type, and reset zeroes this one in place.
 * The fields are public, so callers may also write them directly.
 */
package unnamed;

public final class AnimationVector3D extends VectorBase {
    public float v1;
    public float v2;
    public float v3;

    public AnimationVector3D(float v1, float v2, float v3) {
        this.v1 = v1;
        this.v2 = v2;
        this.v3 = v3;
    }

    @Override
    public final float get(int index) {
        // Indices 0, 1 and 2 map to v1, v2 and v3. Any other index, including a negative one,
        // yields 0 rather than throwing.
        float value;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    value = 0.0F;
                } else {
                    value = this.v3;
                }
            } else {
                value = this.v2;
            }
        } else {
            value = this.v1;
        }

        return value;
    }

    @Override
    public final int size() {
        return 3;
    }

    @Override
    public final VectorBase newVector() {
        // Returns a fresh zero vector, not a copy of this one.
        return new AnimationVector3D(0.0F, 0.0F, 0.0F);
    }

    @Override
    public final void reset() {
        this.v1 = 0.0F;
        this.v2 = 0.0F;
        this.v3 = 0.0F;
    }

    @Override
    public final void set(float value, int index) {
        // A write to an index outside 0 to 2 is silently ignored, which matches get returning 0
        // for such an index.
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    return;
                }

                this.v3 = value;
            } else {
                this.v2 = value;
            }
        } else {
            this.v1 = value;
        }

    }

    @Override
    public final boolean equals(Object other) {
        boolean notEqual = false;
        boolean result;
        // Equal only to another AnimationVector3D whose three components compare equal with float
        // ==. Any other VectorBase subtype never matches, even with the same values.
        if (other instanceof AnimationVector3D) {
            AnimationVector3D vector = (AnimationVector3D) other;
            result = notEqual;
            if (vector.v1 == this.v1) {
                result = notEqual;
                if (vector.v2 == this.v2) {
                    result = notEqual;
                    if (vector.v3 == this.v3) {
                        result = true;
                    }
                }
            }
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        int hash = Float.hashCode(this.v1) * 31;
        hash = ResultMapper.hashStep(this.v2, hash, 31);
        return Float.hashCode(this.v3) + hash;
    }

    @Override
    public final String toString() {
        float first = this.v1;
        float second = this.v2;
        float third = this.v3;
        return ResultMapper.builderOf("AnimationVector3D: v1 = ", first, ", v2 = ", second, ", v3 = ").append(third).toString();
    }
}
