/*
 * Source wrapper that notes when it reaches end of input and calls b() at most once: either at
 * that point, or on close if the end was never reached. After the end, reads return -1 without
 * calling the wrapped source.
 */
package unnamed;

public final class TruncationDetectingSource extends ag2 {

    public boolean reachedEnd;

    public TruncationDetectingSource(fg2 source) {
        super(source);
    }

    @Override
    public final long M(long byteCount, d90 sink) {
        if (byteCount < 0) {
            h11.f(wv1.g(byteCount, "byteCount < 0: "));
            return 0;
        }

        // Reads after close stop here; h11.k reports "closed" and 0 is returned.
        if (p) {
            h11.k("closed");
            return 0;
        }

        if (this.reachedEnd) {
            return -1;
        }

        long result = super.M(byteCount, sink);

        if (result == -1) {
            this.reachedEnd = true;
            b();
            return -1;
        }

        return result;
    }

    @Override
    public final void close() {
        if (p) {
            return;
        }

        if (!this.reachedEnd) {
            b();
        }

        p = true;
    }
}
