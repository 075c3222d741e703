/*
 * Unit conversions built on getDensity and getFontScale. Density multiplies or divides linearly.
 * Font scale does the same below 1.03; at 1.03 and above it goes through a FontScaling curve when
 * one exists. The packed variants convert both 32-bit float halves of a long.
 */
package unnamed;

public interface PixelDensity {
    float getDensity();

    float getFontScale();

    /**
     * Below 1.03, or when no curve exists, the value is divided by the font scale (12 at scale 1.5
     * gives 8). The result is then tagged with the type bits that spToPx accepts.
     */
    default long toSp(float f) {
        float[] curves = FontScaling.curves;
        if (getFontScale() >= 1.03f) {
            ScaleCurve curveFor = FontScaling.curveFor(getFontScale());
            return Packing.pack(4294967296L, curveFor != null ? curveFor.toSp(f) : f / getFontScale());
        }
        return Packing.pack(4294967296L, f / getFontScale());
    }

    /**
     * Fails unless the packed value carries the sp type bits. It then multiplies by the font scale
     * or applies the curve.
     */
    default float spToPx(long packed) {
        if (!UnitType.rawEquals(UnitBits.typeBits(packed), 4294967296L)) {
            Errors.fail("Only Sp can convert to Px");
        }
        float[] curves = FontScaling.curves;
        if (getFontScale() >= 1.03f) {
            ScaleCurve curveFor = FontScaling.curveFor(getFontScale());
            return curveFor == null ? UnitBits.floatValue(packed) * getFontScale() : curveFor.toPx(UnitBits.floatValue(packed));
        }
        return UnitBits.floatValue(packed) * getFontScale();
    }

    default float dpToPx(float value) {
        return getDensity() * value;
    }

    /**
     * Applies font scale first and then density, so 10 at font scale 1 and density 2 gives 20.
     */
    default float spToDpPx(long focusIndex) {
        if (!UnitType.rawEquals(UnitBits.typeBits(focusIndex), 4294967296L)) {
            Errors.fail("Only Sp can convert to Px");
        }
        return dpToPx(spToPx(focusIndex));
    }

    /**
     * Either infinity maps to Integer.MAX_VALUE instead of being rounded.
     */
    default int dpToPxRounded(float packed) {
        float pixels = dpToPx(packed);
        if (Float.isInfinite(pixels)) {
            return Integer.MAX_VALUE;
        }
        return Math.round(pixels);
    }

    default int roundSpToDpPx(long focusIndex) {
        return Math.round(spToDpPx(focusIndex));
    }

    /**
     * A reserved packed value is returned unchanged. Otherwise the high and low float halves are
     * each scaled by density and repacked in the same positions.
     */
    default long dpToPxPacked(long packed) {
        if (packed == 9205357640488583168L) {
            return 9205357640488583168L;
        }
        return ((long) Float.floatToRawIntBits(dpToPx(PackedFloats.highFloat(packed))) << 32) | (Float.floatToRawIntBits(dpToPx(PackedFloats.lowFloat(packed))) & 4294967295L);
    }

    default float pxToDp(float value) {
        return value / getDensity();
    }

    default long toSpFromPx(float value) {
        return toSp(pxToDp(value));
    }

    default float pxToDpInt(int value) {
        return value / getDensity();
    }

    default long pxToDpPacked(long packed) {
        if (packed == 9205357640488583168L) {
            return 9205357640488583168L;
        }
        return BitFlags.pack(pxToDp(Float.intBitsToFloat((int) (packed >> 32))), pxToDp(Float.intBitsToFloat((int) (packed & 4294967295L))));
    }
}
