/*
 * Statics R8 merged under a02 in the decompiled files. x and w are Kotlin's coerceIn for int and
 * float (a value clamped into [min, max]). The composables other files call on it (d, a material3
 * outlined text field; g; i; W) are not here yet.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public final class a02 {
    private a02() {
    }

    public static int x(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static float w(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }
}
