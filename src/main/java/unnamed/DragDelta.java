/*
 * One drag step: the packed offset it moved (a) and whether it runs against the scroll direction
 * (b, reversed layouts), in which case it is applied negated.
 */
package unnamed;

public final class DragDelta {
    public final long a;
    public final boolean b;

    public DragDelta(long delta, boolean reversed) {
        this.a = delta;
        this.b = reversed;
    }
}
