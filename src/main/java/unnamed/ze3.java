/*
 * Whether the size measured from a loaded image should replace the size a note's imeta tag declared
 * (NoteMediaContent, ul3): the declared one reserves the space before loading, and the measured one
 * takes over when the two aspect ratios differ by more than 1 % (a wrong or rotated imeta size).
 */
package unnamed;

import kotlin.Pair;

public final class ze3 {
    private ze3() {
    }

    public static boolean a(Pair declared, Pair measured) {
        float declaredWidth = ((Number) declared.getFirst()).floatValue();
        float declaredHeight = ((Number) declared.getSecond()).floatValue();
        float measuredWidth = ((Number) measured.getFirst()).floatValue();
        float measuredHeight = ((Number) measured.getSecond()).floatValue();
        if (measuredWidth <= 0.0f || measuredHeight <= 0.0f) {
            return false;
        }
        if (declaredWidth <= 0.0f || declaredHeight <= 0.0f) {
            return true;
        }
        float declaredRatio = declaredWidth / declaredHeight;
        float measuredRatio = measuredWidth / measuredHeight;
        return Math.abs(declaredRatio - measuredRatio) > 0.01f * declaredRatio;
    }
}
