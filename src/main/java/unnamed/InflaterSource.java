/*
 * Decompresses bytes pulled from a RealBufferedSource into a Buffer2 sink using a
 * java.util.zip.Inflater. read hands the source's head segment to the inflater whenever it needs
 * input. It inflates into the sink's writable tail segment, then skips from the source only as
 * many bytes as the inflater consumed. It repeats until it produces output, reaches the stream's
 * end or runs out of input. close ends the inflater before closing the source, and a closed
 * instance refuses further reads.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterSource implements BufferedSource {
    public final RealBufferedSource source;
    public final Inflater inflater;
    public boolean closed;
    /**
     * Count of bytes from the source's head segment that the inflater still holds; read subtracts
     * what each inflate call consumed, so the source is advanced exactly by consumed bytes.
     */
    public int bufferBytesHeldByInflater;

    public InflaterSource(RealBufferedSource realBufferedSource, Inflater inflater) {
        this.source = realBufferedSource;
        this.inflater = inflater;
    }

    /**
     * Returns the number of inflated bytes appended to sink, or -1 once the inflater is finished
     * or needs a dictionary; loops while a pass yields nothing and input remains.
     */
    @Override
    public final long read(long byteCount, Buffer2 sink) throws IOException {
        long bytesRead;
        if (!(byteCount >= 0)) {
            Logger3.checkArgument(Lists.buildMessage(byteCount, "byteCount < 0: "));
            return 0L;
        }
        if (this.closed) {
            Logger3.checkState("closed");
            return 0L;
        }
        while (true) {
            RealBufferedSource realBufferedSource = this.source;
            Inflater inflater = this.inflater;
            bytesRead = 0;
            if (byteCount != 0) {
                try {
                    Segment segment = sink.writableSegment(1);
                    // Output is capped both by byteCount and by the free space left in the
                    // 8192-byte segment, so one call never writes past a single segment.
                    int min = (int) Math.min(byteCount, 8192 - segment.limit);
                    if (inflater.needsInput() && !realBufferedSource.exhausted()) {
                        Segment headSegment = realBufferedSource.buffer.head;
                        this.bufferBytesHeldByInflater = headSegment.limit - headSegment.pos;
                        inflater.setInput(headSegment.data, headSegment.pos, headSegment.limit - headSegment.pos);
                    }
                    int inflate = inflater.inflate(segment.data, segment.limit, min);
                    int held = this.bufferBytesHeldByInflater;
                    if (held != 0) {
                        // Example: 100 bytes handed over and getRemaining() is 30, so 70 were
                        // consumed; the source skips 70 and 30 stay held.
                        int remaining = held - inflater.getRemaining();
                        this.bufferBytesHeldByInflater -= remaining;
                        realBufferedSource.skip(remaining);
                    }
                    if (inflate > 0) {
                        segment.limit += inflate;
                        long inflated = inflate;
                        sink.size += inflated;
                        bytesRead = inflated;
                    } else if (segment.pos == segment.limit) {
                        sink.head = segment.pop();
                        SegmentPool.recycle(segment);
                    }
                } catch (DataFormatException e) {
                    throw new IOException(e);
                }
            }
            if (bytesRead <= 0) {
                if (inflater.finished() || inflater.needsDictionary()) {
                    return -1L;
                }
                // No output, not finished and no more input means the compressed stream was cut
                // short.
                if (realBufferedSource.exhausted()) {
                    throw new EOFException("source exhausted prematurely");
                }
            } else {
                return bytesRead;
            }
        }
    }

    @Override
    public final Timeout getTimeout() {
        return this.source.source.getTimeout();
    }

    @Override
    public final void close() {
        // Repeated close calls are no-ops, so end() on the inflater runs once.
        if (this.closed) {
            return;
        }
        this.inflater.end();
        this.closed = true;
        this.source.close();
    }
}
