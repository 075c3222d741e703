/*
 * Wraps an animation spec so it repeats without end: create builds the inner animation for a
 * converter and wraps it in RepeatingAnimation. The constructor rejects specs whose timing is
 * zero. Equality depends only on the wrapped spec.
 */
package unnamed;

public final class InfiniteRepeat implements Callable1Factory {
    public final h71 animation;

    public InfiniteRepeat(h71 animation) {
        this.animation = animation;
        // Rejects duration-based specs whose total duration is zero.
        if (animation instanceof TweenSpec) {
            TweenSpec tweenSpec = (TweenSpec) animation;
            if (tweenSpec.durationMillis != 0 || tweenSpec.delay != 0) {
                return;
            }
        } else if (animation instanceof SnapSpec ? ((SnapSpec) animation).delay != 0 : !(animation instanceof SuspendAnimation) || ((SuspendAnimation) animation).wrapped.durationMillis != 0) {
            return;
        }
        CoroutineErrors.fail("Animation to be infinitely repeated cannot have a 0-duration");
        throw null;
    }

    @Override // unnamed.Callable1Factory
    public final AnimationResult create(v36 twoWayConverter) {
        return new RepeatingAnimation(this.animation.create(twoWayConverter));
    }

    public final boolean equals(Object obj) {
        if (obj instanceof InfiniteRepeat) {
            return ((InfiniteRepeat) obj).animation.equals(this.animation);
        }
        return false;
    }

    public final int hashCode() {
        RepeatMode repeatMode = RepeatMode.Restart;
        // Mixes a fixed Restart mode and a zero offset around the animation's hash, which keeps it
        // consistent with equals, since equals compares only the animation.
        int hashCode = this.animation.hashCode() * 31;
        return Long.hashCode(0L) + (repeatMode.hashCode() + hashCode) * 31;
    }
}
