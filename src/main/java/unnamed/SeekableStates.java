/*
 * Compose's SeekableTransitionState's Kotlin-internal members (public in bytecode under their
 * module-suffixed names). ValueConverter kind 14, R8's inlined body of the library's total-duration
 * observer, now calls the library's own onTotalDurationChanged, so nothing calls this class any
 * more; the earlier reflection into the state's private members is gone. The lead may take this
 * file out of app/sources.txt.
 */
package unnamed;

import androidx.compose.animation.core.SeekableTransitionState;

public final class SeekableStates {

    private SeekableStates() {
    }

    /** The state's total duration in nanoseconds. */
    public static long totalDurationNanos(SeekableTransitionState state) {
        return state.getTotalDurationNanos$animation_core();
    }

    /** Observes the total duration again and ends, stretches or re-seeks the running seek. */
    public static void onTotalDurationChanged(SeekableTransitionState state) {
        state.onTotalDurationChanged$animation_core();
    }
}
