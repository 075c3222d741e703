/*
 * Exposes a byte source as an InputStream in two modes chosen by classId. Mode 0 reads only from
 * an in-memory Buffer2, so close does nothing and no more data is ever fetched. Any other mode
 * wraps a RealBufferedSource: an empty buffer is refilled from upstream in 8192-byte requests,
 * close closes the source, and a closed source is reported through EmptyCheck.checkNotClosed.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SourceInputStream extends InputStream {
    public final byte classId;
    public final BufferedSource2 source;

    public SourceInputStream(BufferedSource2 bufferedSource2, byte b) {
        this.classId = b;
        this.source = bufferedSource2;
    }

    private final void noop() {
    }

    @Override // java.io.InputStream
    public final int available() {
        int iMin;
        switch (this.classId) {
            case 0:
                // The buffer size is a long, so it is capped at Integer.MAX_VALUE; 3,000,000,000
                // buffered bytes report 2,147,483,647.
                return (int) Math.min(((Buffer2) this.source).size, 2147483647L);
            default:
                RealBufferedSource bufferedSource = (RealBufferedSource) this.source;
                if (!bufferedSource.closed) {
                    // Counts only bytes already buffered, without pulling more from upstream.
                    iMin = (int) Math.min(bufferedSource.buffer.size, 2147483647L);
                } else {
                    EmptyCheck.checkNotClosed("closed");
                    // If checkNotClosed returns, the closed source reports 0.
                    iMin = 0;
                }
                return iMin;
        }
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        switch (this.classId) {
            case 0:
                return;
            default:
                ((RealBufferedSource) this.source).close();
                return;
        }
    }

    @Override // java.io.InputStream
    public final int read() {
        int iReadByte;
        switch (this.classId) {
            case 0:
                Buffer2 buffer2 = (Buffer2) this.source;
                if (buffer2.size > 0) {
                    // The mask turns the signed byte into 0 to 255, so -1 can only mean end of
                    // stream; a byte of -1 is returned as 255.
                    iReadByte = buffer2.readByte() & 255;
                } else {
                    iReadByte = -1;
                }
                return iReadByte;
            default:
                RealBufferedSource bufferedSource = (RealBufferedSource) this.source;
                Buffer2 buffer22 = bufferedSource.buffer;
                if (!bufferedSource.closed) {
                    // Upstream is asked for more only when the buffer is empty, and its -1 ends
                    // the stream.
                    if (buffer22.size == 0 && bufferedSource.source.M(8192L, buffer22) == -1) {
                        return -1;
                    }
                    return buffer22.readByte() & 255;
                }
                EmptyCheck.checkNotClosed("closed");
                return 0;
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        switch (this.classId) {
            case 0:
                return ((Buffer2) this.source) + ".inputStream()";
            default:
                return ((RealBufferedSource) this.source) + ".inputStream()";
        }
    }

    @Override // java.io.InputStream
    public long transferTo(OutputStream outputStream) throws IOException {
        int i = this.classId;
        BufferedSource2 bufferedSource2 = this.source;
        // Only classId 1 gets the segment-copying transfer; 0 and every other value use the
        // InputStream default.
        switch (i) {
            case 1:
                outputStream.getClass();
                RealBufferedSource bufferedSource = (RealBufferedSource) bufferedSource2;
                Buffer2 buffer2 = bufferedSource.buffer;
                boolean z = bufferedSource.closed;
                long j = 0;
                if (!z) {
                    // Each round drains everything currently buffered and then refills; the loop
                    // ends when the buffer is empty and upstream returns -1, and the running total
                    // is returned.
                    while (buffer2.size != 0 || bufferedSource.source.M(8192L, buffer2) != -1) {
                        long j2 = buffer2.size;
                        j += j2;
                        Util.checkOffsetAndCount(j2, 0L, j2);
                        Segment segment = buffer2.head;
                        long j3 = j2;
                        // Writes out and releases every buffered segment.
                        while (j3 > 0) {
                            segment.getClass();
                            // Each write is bounded by what is left to send and by the segment's
                            // readable bytes; with pos 100, limit 8192 and 5000 left, 5000 bytes
                            // go out.
                            int iMin = (int) Math.min(j3, segment.limit - segment.pos);
                            outputStream.write(segment.data, segment.pos, iMin);
                            int i2 = segment.pos + iMin;
                            segment.pos = i2;
                            long j4 = iMin;
                            buffer2.size -= j4;
                            j3 -= j4;
                            // A fully read segment is unlinked from the head of the buffer and
                            // handed to SegmentPool, so the next pass continues with the following
                            // segment.
                            if (i2 == segment.limit) {
                                Segment segmentPop = segment.pop();
                                buffer2.head = segmentPop;
                                SegmentPool.recycle(segment);
                                segment = segmentPop;
                            }
                        }
                    }
                    return j;
                }
                EmptyCheck.checkNotClosed("closed");
                return j;
            default:
                return super.transferTo(outputStream);
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] bArr, int i, int i2) {
        int i3;
        bArr.getClass();
        switch (this.classId) {
            case 0:
                return ((Buffer2) this.source).read(bArr, i, i2);
            default:
                RealBufferedSource bufferedSource = (RealBufferedSource) this.source;
                Buffer2 buffer2 = bufferedSource.buffer;
                if (!bufferedSource.closed) {
                    // Offset and count are checked against the array before any refill.
                    Util.checkOffsetAndCount(bArr.length, i, i2);
                    if (buffer2.size == 0 && bufferedSource.source.M(8192L, buffer2) == -1) {
                        i3 = -1;
                    } else {
                        i3 = buffer2.read(bArr, i, i2);
                    }
                    return i3;
                }
                EmptyCheck.checkNotClosed("closed");
                return 0;
        }
    }
}
