/*
 * Fixed-capacity byte chunk linked into a circular, doubly linked list, with live bytes in data
 * between start and end. The no-argument constructor makes an owning segment with a fresh
 * 8192-byte array. share makes non-owning views over the same array. appendTo moves bytes from one
 * segment into an owning sink, compacting the sink when its tail lacks room.
 */
package unnamed;

public final class ByteSegment {
    public final byte[] data;
    public boolean shared;
    public final boolean owner;
    public ByteSegment next;
    public ByteSegment prev;
    public int start;
    public int end;

    public ByteSegment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    public ByteSegment(byte[] data, int start, int end, boolean shared) {
        this.data = data;
        this.start = start;
        this.end = end;
        this.shared = shared;
        this.owner = false;
    }

    public final ByteSegment remove() {
        // In a one-node ring next is this itself, so null is returned rather than the node itself.
        ByteSegment byteSegment = this.next != this ? this.next : null;
        this.prev.next = this.next;
        this.next.prev = this.prev;
        this.prev = null;
        this.next = null;
        return byteSegment;
    }

    public final void insertAfter(ByteSegment segment) {
        segment.prev = this;
        segment.next = this.next;
        this.next.prev = segment;
        this.next = segment;
    }

    public final ByteSegment share() {
        // Both segments end up flagged shared, and appendTo refuses to compact a shared sink
        // because the view reads the same bytes.
        this.shared = true;
        return new ByteSegment(this.data, this.start, this.end, true);
    }

    public final void appendTo(ByteSegment sink, int byteCount) {
        byte[] data = sink.data;
        if (sink.owner) {
            int end = sink.end;
            if (end + byteCount > 8192) {
                if (sink.shared) {
                    Checks.failArgument();
                    return;
                }
                // Example: with start 1000, end 8000 and 500 bytes to add, 8500 exceeds capacity
                // but the 7500 live-plus-new bytes fit. The live bytes move to offset 0, end
                // becomes 7000, and the copy leaves end at 7500.
                int sinkStart = sink.start;
                if (end + byteCount - sinkStart > 8192) {
                    Checks.failArgument();
                    return;
                }
                // Compact the sink's bytes to the front to make room
                ArrayUtils.copyRange(0, sinkStart, end, data, data);
                end = sink.end - sink.start;
                sink.end = end;
                sink.start = 0;
            }
            ArrayUtils.copyRange(end, this.start, this.start + byteCount, this.data, data);
            sink.end += byteCount;
            this.start += byteCount;
            return;
        }
        CoroutineErrors.warn("only owner can write");
    }
}
