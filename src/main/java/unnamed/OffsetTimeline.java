/*
 * Delays another vectorized animation by a fixed number of nanoseconds. Before the offset it holds
 * the initial value and velocity; after it, the delegate runs on a shifted clock, and the total
 * duration grows by the offset.
 */
package unnamed;

public final class OffsetTimeline implements VectorizedAnimation {
    public final VectorizedAnimation delegate;
    public final long offsetTimeNanos;

    public OffsetTimeline(VectorizedAnimation vectorizedAnimation, long offsetTimeNanos) {
        this.delegate = vectorizedAnimation;
        this.offsetTimeNanos = offsetTimeNanos;
    }

    @Override
    public final boolean isInfinite() {
        return this.delegate.isInfinite();
    }

    @Override
    public final VectorValue valueFromNanos(long playTimeNanos, VectorValue initialValue, VectorValue targetValue, VectorValue initialVelocity) {
        long offset = this.offsetTimeNanos;
        // For example, an offset of 100,000,000 ns and a play time of 250,000,000 ns query the
        // delegate at 150,000,000 ns. A play time of 50,000,000 ns returns initialValue as given.
        if (playTimeNanos < offset) {
            return initialValue;
        }
        return this.delegate.valueFromNanos(playTimeNanos - offset, initialValue, targetValue, initialVelocity);
    }

    @Override
    public final long durationNanos(VectorValue initialValue, VectorValue targetValue, VectorValue initialVelocity) {
        return this.delegate.durationNanos(initialValue, targetValue, initialVelocity) + this.offsetTimeNanos;
    }

    @Override
    public final VectorValue velocityFromNanos(long playTimeNanos, VectorValue initialValue, VectorValue targetValue, VectorValue initialVelocity) {
        long offset = this.offsetTimeNanos;
        // Before the offset the velocity stays at initialVelocity, matching valueFromNanos holding
        // at initialValue.
        if (playTimeNanos < offset) {
            return initialVelocity;
        }
        return this.delegate.velocityFromNanos(playTimeNanos - offset, initialValue, targetValue, initialVelocity);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof OffsetTimeline)) {
            return false;
        }
        OffsetTimeline offsetTimeline = (OffsetTimeline) obj;
        // Two timelines are equal only with the same offset and an equal delegate, which matches
        // hashCode combining the same two fields.
        if (offsetTimeline.offsetTimeNanos != this.offsetTimeNanos || !CommonUtils.areEqual(offsetTimeline.delegate, this.delegate)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.offsetTimeNanos) + (this.delegate.hashCode() * 31);
    }
}
