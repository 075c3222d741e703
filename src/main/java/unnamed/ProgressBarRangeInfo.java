/*
 * Immutable value pairing a current progress value with its FloatRange, rejecting NaN at
 * construction and comparing by both fields.
 */
package unnamed;

public final class ProgressBarRangeInfo {
    /**
     * Shared instance: current 0 with a 0..0 range.
     */
    public static final ProgressBarRangeInfo Zero = new ProgressBarRangeInfo(0.0f, new FloatRange(0.0f, 0.0f));
    public final float current;
    public final FloatRange range;

    public ProgressBarRangeInfo(float current, FloatRange range) {
        this.current = current;
        this.range = range;
        // Checked after assignment; if fail returns, throw null still aborts construction with a
        // NullPointerException.
        if (Float.isNaN(current)) {
            CoroutineErrors.fail("current must not be NaN");
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ProgressBarRangeInfo) {
            ProgressBarRangeInfo progressBarRangeInfo = (ProgressBarRangeInfo) obj;
            float otherCurrent = progressBarRangeInfo.current;
            if (this.current == otherCurrent && Objects2.areEqual(this.range, progressBarRangeInfo.range)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Appends a constant 0 term for steps, matching the steps=0 printed by toString.
        return (((Float.hashCode(this.current) * 31) + this.range.hashCode()) * 31) + 0;
    }

    @Override
    public final String toString() {
        return "ProgressBarRangeInfo(current=" + this.current + ", range=" + this.range + ", steps=0)";
    }
}
