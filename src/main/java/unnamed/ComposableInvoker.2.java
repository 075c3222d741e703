/*
 * Captures the arguments for one call to t02.d and replays them when invoked with a composer and
 * an Integer.
 */
package unnamed;

public final class ComposableInvoker implements p72 {
    public final Clock2 clock;
    public final long timestamp;
    public final oj3 source;
    public final al target;
    public final lm0 content;
    public final int flags;

    public ComposableInvoker(Clock2 clock, long timestamp, oj3 source, al target, lm0 content, int flags) {
        this.clock = clock;
        this.timestamp = timestamp;
        this.source = source;
        this.target = target;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        t82 composer = (t82)obj;
        ((Integer)obj2).getClass();
        // The flags always get their low bit set before o02.G derives the value passed on.
        final int changed = o02.G((this.flags | 1));
        t02.d(this.clock, this.timestamp, this.source, this.target, this.content, composer, changed);
        return ec7.a;
    }
}
