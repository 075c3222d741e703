/*
 * Wraps another Clock and forwards the four queries here to it. isSeekable and isReady are final,
 * while subclasses may override getSeekPoints and getDurationUs to change seek points or duration.
 */
package unnamed;

public abstract class ForwardingSeekMap implements Clock {
    public final Clock deferredSeekMap;

    public ForwardingSeekMap(Clock seekMap) {
        this.deferredSeekMap = seekMap;
    }

    @Override // unnamed.Clock
    public final boolean isSeekable() {
        return this.deferredSeekMap.isSeekable();
    }

    @Override // unnamed.Clock
    public final boolean isReady() {
        return this.deferredSeekMap.isReady();
    }

    @Override // unnamed.Clock
    public SeekPoints getSeekPoints(long timeUs) {
        return this.deferredSeekMap.getSeekPoints(timeUs);
    }

    @Override // unnamed.Clock
    public long getDurationUs() {
        return this.deferredSeekMap.getDurationUs();
    }
}
