/*
 * Compose's SeekableTransitionState as ValueConverter kind 14 reaches it: that kind is R8's inlined
 * body of the library's total-duration observer (onTotalDurationChanged), which reads the state's
 * internal total duration and its private running seek. The internal members are public in
 * bytecode under their module-suffixed names; the private ones are reached by reflection, as the
 * inlined body read them directly.
 */
package unnamed;

import androidx.compose.animation.core.SeekableTransitionState;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class SeekableStates {

    private SeekableStates() {
    }

    /** The state's total duration in nanoseconds. */
    public static long totalDurationNanos(SeekableTransitionState state) {
        return state.getTotalDurationNanos$animation_core();
    }

    /** Observes the total duration again (SeekableStateObserver with the total-duration callback). */
    public static void observeTotalDuration(SeekableTransitionState state) {
        state.observeTotalDuration$animation_core();
    }

    /** The seek animation running now, or null. */
    public static SeekableTransitionState.SeekingAnimationState currentAnimation(SeekableTransitionState state) {
        try {
            Field field = SeekableTransitionState.class.getDeclaredField("currentAnimation");
            field.setAccessible(true);
            return (SeekableTransitionState.SeekingAnimationState) field.get(state);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends every running seek animation. */
    public static void endAllAnimations(SeekableTransitionState state) {
        call(state, "endAllAnimations");
    }

    /** Seeks to the state's fraction over the new total duration. */
    public static void seekToFraction(SeekableTransitionState state) {
        call(state, "seekToFraction");
    }

    private static void call(SeekableTransitionState state, String name) {
        try {
            Method method = SeekableTransitionState.class.getDeclaredMethod(name);
            method.setAccessible(true);
            method.invoke(state);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
