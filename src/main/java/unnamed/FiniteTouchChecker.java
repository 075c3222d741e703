/*
 * Checks that a pointer's raw X and Y coordinates are both finite.
 */
package unnamed;

import android.view.MotionEvent;

public final class FiniteTouchChecker {
    public static final FiniteTouchChecker INSTANCE = new FiniteTouchChecker();

    public final boolean isFinitePoint(MotionEvent motionEvent, int i) {
        // Clearing the sign bit and comparing below the all-ones exponent pattern rejects both
        // infinities and every NaN.
        return (Float.floatToRawIntBits(motionEvent.getRawX(i)) & Integer.MAX_VALUE) < 2139095040 && (Float.floatToRawIntBits(motionEvent.getRawY(i)) & Integer.MAX_VALUE) < 2139095040;
    }
}
