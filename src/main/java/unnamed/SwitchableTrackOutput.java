/*
 * Track output that forwards samples, data and metadata either to its TrackSink or to a private
 * DiscardingExtractorOutput, chosen per call by the useBuffer flag. Format changes always reach
 * primary, and duration updates are dropped. Because every write asks activeOutput again, flipping
 * useBuffer redirects later calls at once without reconstructing anything.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SwitchableTrackOutput implements n47 {
    public final TrackSink initial;
    public final TrackSink primary;
    public final DiscardingExtractorOutput buffered;
    /**
     * Read on every write; an AtomicBoolean lets another thread flip the route without locking.
     */
    public final AtomicBoolean useBuffer;

    public SwitchableTrackOutput(TrackSink initial) {
        // primary and initial hold the same sink, so format and sample data end up on one object
        // while useBuffer is false.
        this.primary = initial;
        this.initial = initial;
        this.buffered = new DiscardingExtractorOutput();
        this.useBuffer = new AtomicBoolean(false);
    }

    /**
     * Duration is ignored and never forwarded to either output.
     */
    @Override
    public void setDurationUs(long durationUs) {
    }

    @Override
    public void setFormat(MediaFormatHolder format) {
        // Not routed through activeOutput, so the format still reaches the sink while samples are
        // going to the buffer.
        primary.setFormat(format);
    }

    @Override
    public void writeSample(long timeUs, int flags, int size, int offset, m47 cryptoInfo) {
        activeOutput().writeSample(timeUs, flags, size, offset, cryptoInfo);
    }

    @Override
    public void appendData(ParsableByteArray data, int length, int offset) {
        activeOutput().appendData(data, length, offset);
    }

    @Override
    public void appendMetadata(int metadataType, ParsableByteArray data) {
        activeOutput().appendMetadata(metadataType, data);
    }

    @Override
    public int readFromSource(DataReader source, int maxWriteCount, boolean allowEndOfInput) {
        return activeOutput().readFromSource(source, maxWriteCount, allowEndOfInput);
    }

    @Override
    public int appendFromSource(DataReader source, int length, boolean allowEndOfInput) {
        return activeOutput().appendFromSource(source, length, allowEndOfInput);
    }

    /**
     * true sends data to the discarding output, false to the constructor's sink.
     */
    public final n47 activeOutput() {
        return useBuffer.get() ? buffered : initial;
    }
}
