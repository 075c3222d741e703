/*
 * SourceFactory decorator that wraps every animation from its delegate in an OffsetTimeline
 * carrying a fixed millisecond value, with value equality over delegate and value.
 */
package unnamed;

public final class TimedFactoryWrapper implements SourceFactory {
    public final SourceFactory delegate;
    public final long timeoutMillis;

    public TimedFactoryWrapper(BaseFactory delegate, long timeoutMillis) {
        this.delegate = delegate;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public VectorizedAnimation create(FactoryRequest request) {
        VectorizedAnimation anim = delegate.create(request);
        // A new wrapper is made on every create call; the delegate's result is not cached.
        return new OffsetTimeline(anim, timeoutMillis);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TimedFactoryWrapper)) {
            return false;
        }
        TimedFactoryWrapper wrapper = (TimedFactoryWrapper) other;
        // Both the millisecond value and the delegate must match, so equal delegates with
        // different values stay distinct.
        return wrapper.timeoutMillis == this.timeoutMillis && ComposeUtils.equal(wrapper.delegate, this.delegate);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal wrappers hash equally.
        int result = this.delegate.hashCode() * 31;
        return result + Long.hashCode(this.timeoutMillis);
    }
}
