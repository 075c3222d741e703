/*
 * Value pair of a vector value and an easing. Equality and hashing use both fields, and the arc
 * mode is always zero.
 */
package unnamed;

public final class VectorizedKeyframeInfo {

    public final tm vectorValue;

    public final sk1 easing;

    public VectorizedKeyframeInfo(
            tm vectorValue,
            sk1 easing) {
        this.vectorValue = vectorValue;
        this.easing = easing;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof VectorizedKeyframeInfo)) {
            return false;
        }

        VectorizedKeyframeInfo other = (VectorizedKeyframeInfo) object;

        // Both fields are compared through qp2.p, and the check stops at the first field that
        // differs.
        if (!qp2.p(this.vectorValue, other.vectorValue)) {
            return false;
        }

        if (!qp2.p(this.easing, other.easing)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.vectorValue.hashCode();
        result = result * 31;

        int easingHash = this.easing.hashCode();

        result = result + easingHash;
        result = result * 31;

        // The fixed arc mode adds Integer.hashCode(0), which is 0, so the hash is (vectorValue
        // hash * 31 + easing hash) * 31. For example, hashes 2 and 3 give 65 * 31 = 2015.
        result = result + Integer.hashCode(0);

        return result;
    }

    @Override
    public final String toString() {
        // The arc mode text is constant because no arc mode field is stored, so equal instances
        // print the same text.
        return "VectorizedKeyframeSpecElementInfo"
                .concat("(vectorValue=")
                .concat(String.valueOf(this.vectorValue))
                .concat(", easing=")
                .concat(String.valueOf(this.easing))
                .concat(", arcMode=")
                .concat("ArcMode(value=0)")
                .concat(")");
    }
}
