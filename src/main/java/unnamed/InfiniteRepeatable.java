/*
 * Describes an animation that repeats forever in the given RepeatMode, rejecting child specs whose
 * single run would take no time, and converts itself into an InfiniteRepeatedAnimation whose
 * period is the child's delay plus duration.
 */
package unnamed;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.RepeatMode;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorizedAnimationSpec;

public final class InfiniteRepeatable implements AnimationSpec {
    public final DurationBasedSpec animation;
    public final RepeatMode repeatMode;

    public InfiniteRepeatable(DurationBasedSpec durationBasedSpec, RepeatMode repeatMode2) {
        this.animation = durationBasedSpec;
        this.repeatMode = repeatMode2;
        // Each rejection calls InlineLog.fail and then throw null, which always raises, so
        // construction never completes for a zero-length child; other DurationBasedSpec types pass
        // unchecked.
        if (durationBasedSpec instanceof TweenSpec) {
            TweenSpec tweenSpec = (TweenSpec) durationBasedSpec;
            // A TweenSpec is rejected only when both duration and delay are 0; a delay alone gives
            // it a non-zero period.
            if (tweenSpec.durationMillis == 0 && tweenSpec.delayMillis == 0) {
                InlineLog.fail("Animation to be infinitely repeated cannot have a 0-duration");
                throw null;
            }
        } else if (durationBasedSpec instanceof SnapSpec) {
            if (((SnapSpec) durationBasedSpec).durationMillis == 0) {
                InlineLog.fail("Animation to be infinitely repeated cannot have a 0-duration");
                throw null;
            }
        } else if ((durationBasedSpec instanceof KeyframesWithSpline) && ((KeyframesWithSpline) durationBasedSpec).config.durationMillis == 0) {
            InlineLog.fail("Animation to be infinitely repeated cannot have a 0-duration");
            throw null;
        }
    }

    @Override
    public final VectorizedAnimationSpec vectorize(TwoWayConverter twoWayConverter) {
        VectorizedDurationBased vectorize = this.animation.vectorize(twoWayConverter);
        RepeatMode repeatMode2 = this.repeatMode;
        InfiniteRepeatedAnimation infiniteRepeatedAnimation = new InfiniteRepeatedAnimation();
        infiniteRepeatedAnimation.animation = vectorize;
        infiniteRepeatedAnimation.repeatMode = repeatMode2;
        int durationMillis = vectorize.getDurationMillis();
        // Example: delay 50 and duration 300 give 350,000,000 ns; the long literal makes the
        // multiplication 64-bit so it cannot overflow int.
        infiniteRepeatedAnimation.durationNanos = (vectorize.getDelayMillis() + durationMillis) * 1000000L;
        infiniteRepeatedAnimation.startOffsetNanos = 0L;
        return infiniteRepeatedAnimation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof InfiniteRepeatable)) {
            return false;
        }
        InfiniteRepeatable infiniteRepeatable = (InfiniteRepeatable) obj;
        if (!infiniteRepeatable.animation.equals(this.animation) || infiniteRepeatable.repeatMode != this.repeatMode) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The Long.hashCode(0) term adds 0, so the result depends only on animation and
        // repeatMode, matching what equals compares.
        return Long.hashCode(0) + ((this.repeatMode.hashCode() + (this.animation.hashCode() * 31)) * 31);
    }
}
