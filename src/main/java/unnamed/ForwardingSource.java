/*
 * Wraps another SeekableSource and passes every call straight to it. isFinished and isActive are
 * final and always forwarded, while subclasses can override skipTo and length to change seeking or
 * the reported length.
 */
package unnamed;

public abstract class ForwardingSource implements SeekableSource {
    public final SeekableSource delegate;

    public ForwardingSource(SeekableSource seekableSource) {
        this.delegate = seekableSource;
    }

    @Override // unnamed.SeekableSource
    public final boolean isFinished() {
        return this.delegate.isFinished();
    }

    @Override // unnamed.SeekableSource
    public final boolean isActive() {
        return this.delegate.isActive();
    }

    @Override // unnamed.SeekableSource
    public SeekResult skipTo(long j) {
        return this.delegate.skipTo(j);
    }

    @Override // unnamed.SeekableSource
    public long length() {
        return this.delegate.length();
    }
}
