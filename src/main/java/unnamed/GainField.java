/*
 * An immutable value holding a gain, a name code and an originator code unpacked from one int,
 * with value equality over all three.
 */
package unnamed;

public final class GainField {
    public final float gain;
    public final int name;
    public final int originator;

    public GainField(float gain, int name, int originator) {
        this.name = name;
        this.originator = originator;
        this.gain = gain;
    }

    // Bits 13-15: name, bits 10-12: originator, bit 9: sign, bits 0-8: gain in tenths
    public static GainField decode(int bits) {
        int name = (bits >> 13) & 7;
        // A name of 0 means no field is present, so decode returns null. Example: 0x2000 | 0x200 |
        // 25 gives name 1, originator 0 and gain -2.5.
        if (name == 0) {
            return null;
        }
        int sign = (bits & 512) != 0 ? -1 : 1;
        return new GainField(((bits & 511) * sign) / 10.0f, name, (bits >> 10) & 7);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof GainField)) {
            return false;
        }
        GainField gainField = (GainField) obj;
        // Gains are compared with Float.compare, so NaN equals NaN and 0.0 differs from -0.0.
        return this.name == gainField.name && this.originator == gainField.originator && Float.compare(this.gain, gainField.gain) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.gain) + (((this.name * 31) + this.originator) * 31);
    }

    @Override
    public final String toString() {
        return "GainField{name=" + this.name + ", originator=" + this.originator + ", gain=" + this.gain + "}";
    }
}
