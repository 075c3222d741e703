/*
 * Adds the session origin, the latest source value and the spring position, reusing the previous
 * value when the source reports unspecified.
 */
package unnamed;

public final class CachedOffset implements OffsetSource {
    public final SpringAnimation spring;
    public final LongSource source;
    /**
     * Starts at 0, so an unspecified first reading contributes a zero offset.
     */
    public long lastValue = 0;

    public CachedOffset(SpringAnimation springAnimation, LongSource longSource) {
        this.spring = springAnimation;
        this.source = longSource;
    }

    @Override
    public final long offset(Session session, long j, Direction direction, long j2) {
        long jA = this.source.current();
        // An unspecified value falls back to the last known one
        if ((0x7fffffff7fffffffL & jA) == 9205357640488583168L) {
            jA = this.lastValue;
        }
        this.lastValue = jA;
        return Offsets.plus(Offsets.plus(session.origin(), Floats.toIntOffset(jA)), this.spring.position(j2, 0L, direction));
    }
}
