/*
 * Pairs a source with fixed start and end offsets and a mutable position, which stays zero until a
 * caller sets it.
 */
package unnamed;

public final class ByteRange {
    public final a74 source;
    public final long start;
    public final long end;
    public long position;

    public ByteRange(a74 source, long start, long end) {
        this.source = source;
        this.start = start;
        this.end = end;
    }
}
