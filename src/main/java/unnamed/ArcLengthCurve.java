/*
 * Moves along a quarter ellipse, or along a straight line, between two points as an input runs
 * from start to end, at constant speed along the curve. The constructor measures the arc and
 * builds a 101-entry table that maps an arc-length fraction to an angle fraction. setProgress
 * turns a position into the sine and cosine of that angle. getX and getY then give a tangent
 * vector whose length is the arc length per unit of input, so setProgress must run first.
 */
package unnamed;

import java.util.Arrays;

public final class ArcLengthCurve {
    public final float anchorX;
    public final float anchorY;
    public float cosValue;
    public final float direction;
    public final float dx;
    public final float dy;
    public final float end;
    public final float endX;
    public final float endY;
    public final float inverseRange;
    public final boolean isLinear;
    public final float[] lookupTable;
    public final float startX;
    public final float startY;
    public float sinValue;
    public final float arcLength;
    public final float normalizedLength;
    public final float start;
    private static final int ARC_LUT_SIZE = 90;


    public ArcLengthCurve(int mode, float start, float end, float startX, float startY, float endX, float endY) {
        float fraction;
        this.start = start;
        this.end = end;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        float width = endX - startX;
        float height = endY - startY;
        // Modes 4 and 5 flip the arc depending on the vertical direction, mode 1 always flips
        boolean flipped = mode == 1 || (mode == 4 ? height > 0.0f : mode == 5 && height < 0.0f);
        this.direction = flipped ? -1 : 1;
        // start must differ from end; otherwise inverseRange is infinite.
        this.inverseRange = 1.0f / (end - start);
        this.lookupTable = new float[100 + 1];
        // Mode 3, or a span under 0.001 on either axis, uses a straight line. Its length is the
        // plain distance, and no table is built, so the table stays all zeros.
        boolean linear = mode == 3 || Math.abs(width) < 0.001f || Math.abs(height) < 0.001f;
        this.isLinear = linear;
        if (linear) {
            float hypot = (float) Math.hypot(height, width);
            this.arcLength = hypot;
            this.normalizedLength = hypot * this.inverseRange;
            this.anchorX = width * this.inverseRange;
            this.anchorY = height * this.inverseRange;
            this.dx = Float.NaN;
            this.dy = Float.NaN;
            return;
        }
        this.dx = width * this.direction;
        this.dy = height * (-this.direction);
        this.anchorX = flipped ? endX : startX;
        this.anchorY = flipped ? startY : endY;
        float radiusX = endX - startX;
        float radiusY = startY - endY;
        float total = 0.0f;
        float[] lengths = ArcTables.arcLengths;
        float prevY = radiusY;
        float prevX = 0.0f;
        // Accumulate the length of a quarter ellipse in one-degree steps
        for (int step = 1; step <= 90; step++) {
            // step * 90 / 90 is the step in degrees, converted to radians.
            double angle = (float) (step * 90.0d / 90.0d * 0.017453292519943295d);
            float x = ((float) Math.sin(angle)) * radiusX;
            float y = ((float) Math.cos(angle)) * radiusY;
            total += (float) Math.hypot(x - prevX, y - prevY);
            lengths[step] = total;
            prevX = x;
            prevY = y;
        }
        this.arcLength = total;
        for (int step = 1; step <= 90; step++) {
            // After normalizing, each entry is the fraction of the arc covered by that many
            // degrees, reaching 1 at 90.
            lengths[step] = lengths[step] / total;
        }
        int length = this.lookupTable.length;
        for (int index = 0; index < length; index++) {
            float target = (index * 1.0f) / 100.0f;
            // An exact hit maps to its degree divided by 90. A result of -1 means the target lies
            // below entry 0 and is taken as 0. Otherwise the angle is interpolated between the two
            // bracketing degrees. Example: -31 gives an insertion point of 30, so lower is 29 and
            // the fraction is 29 plus the target's share of the gap up to entry 30, all divided by
            // 90.
            int binarySearch = Arrays.binarySearch(lengths, 0, ARC_LUT_SIZE + 1, target);
            if (binarySearch >= 0) {
                fraction = binarySearch / (float) ARC_LUT_SIZE;
            } else if (binarySearch == -1) {
                fraction = 0.0f;
            } else {
                int insertionPoint = -binarySearch;
                int lower = insertionPoint - 2;
                fraction = ((target - lengths[lower]) / (lengths[insertionPoint - 1] - lengths[lower])) + lower;
                fraction /= ARC_LUT_SIZE;
            }
            this.lookupTable[index] = fraction;
        }
        this.normalizedLength = this.arcLength * this.inverseRange;
    }

    public final float getX() {
        float x = this.dx * this.cosValue;
        float hypot = (float) Math.hypot(x, -this.dy * this.sinValue);
        return x * this.direction * (this.normalizedLength / hypot);
    }

    public final float getY() {
        float x = this.dx * this.cosValue;
        float y = -this.dy * this.sinValue;
        float hypot = (float) Math.hypot(x, y);
        return y * this.direction * (this.normalizedLength / hypot);
    }

    public final void setProgress(float position) {
        // When flipped, the input is measured back from end, so the curve runs in reverse.
        // Example: start 0, end 2, position 0.505 and direction 1 give t 0.2525 and scaled 25.25,
        // so eased is table[25] plus 0.25 of the step to table[26].
        float t = (this.direction == -1.0f ? this.end - position : position - this.start) * this.inverseRange;
        float eased = 0.0f;
        // A t at or below 0 gives angle 0, and a t at or above 1 gives π/2, which also keeps i + 1
        // within the 101 entries.
        if (!(t <= 0.0f)) {
            eased = 1.0f;
            if (!(t >= 1.0f)) {
                float scaled = t * 100.0f;
                int i = (int) scaled;
                float[] table = this.lookupTable;
                float low = table[i];
                eased = ((table[i + 1] - low) * (scaled - i)) + low;
            }
        }
        double angle = eased * 1.5707964f;
        this.sinValue = (float) Math.sin(angle);
        this.cosValue = (float) Math.cos(angle);
    }
}
