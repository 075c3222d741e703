/*
 * Wraps image extraction for one format, HEIF when kind is 0 and JPEG when kind is 1. It chooses
 * between a format-specific extractor held in fallback and the ImageExtractorDelegate held in
 * header. init stores the output, and when no format-specific extractor exists the header delegate
 * becomes active at once; otherwise the choice waits until the first read sniffs the stream. Seeks
 * that arrive before a delegate is chosen are kept and replayed on the chosen delegate before it
 * is initialised. init must run before the first read, because read hands the stored output to the
 * chosen delegate.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;

public final class ImageFormatExtractor2 implements Extractor {
    /**
     * 0 selects HEIF handling and 1 JPEG handling in every method.
     */
    public final byte kind;
    /**
     * Extractor that read and seek forward to; null until init or the first read picks one.
     */
    public Extractor delegate;
    /**
     * Format-specific extractor, tried first; null when bit 0 of the constructor flags is set, and
     * then only the header delegate is used.
     */
    public final Extractor fallback;
    public final ImageExtractorDelegate header;
    public ExtractorOutput output;
    /**
     * Arguments of the latest seek requested while no delegate existed; a later seek overwrites an
     * earlier one, and the pair is cleared once replayed.
     */
    public Pair<Long, Long> pendingSeek;

    /**
     * Bit 0 of the first argument suppresses the format-specific extractor: flags 1 with kind 1
     * give a JPEG header delegate and no JpegExtractor, while flags 0 also create a JpegExtractor.
     */
    public ImageFormatExtractor2(int i2, byte b2) {
        this.kind = b2;
        switch (b2) {
            case 1:
                this.header = new ImageExtractorDelegate(65496, 2, "image/jpeg");
                this.fallback = (i2 & 1) == 0 ? new JpegExtractor() : null;
                return;
            default:
                this.header = new ImageExtractorDelegate(-1, -1, "image/heif");
                this.fallback = (i2 & 1) != 0 ? null : new HeifExtractor();
                return;
        }
    }

    @Override
    public final void release() {
        // Releases only the format-specific extractor, when present; the header delegate is not
        // released here.
        byte b2 = this.kind;
        Extractor extractor = this.fallback;
        switch (b2) {
            case 0:
                HeifExtractor heifExtractor = (HeifExtractor) extractor;
                if (heifExtractor != null) {
                    heifExtractor.release();
                    return;
                }
                return;
            default:
                JpegExtractor jpegExtractor = (JpegExtractor) extractor;
                if (jpegExtractor != null) {
                    jpegExtractor.release();
                    return;
                }
                return;
        }
    }

    @Override
    public final int read(StreamReader streamReader, PositionHolder positionHolder) throws IOException {
        byte b2 = this.kind;
        ImageExtractorDelegate imageExtractorDelegate = this.header;
        Extractor extractor = this.fallback;
        switch (b2) {
            case 0:
                Extractor extractor2 = this.delegate;
                // The delegate is chosen once; every later read goes straight to forwarding.
                if (extractor2 == null) {
                    HeifExtractor heifExtractor = (HeifExtractor) extractor;
                    boolean z = true;
                    if (extractor2 != null) {
                        z = false;
                    }
                    Decoder2.checkState(z);
                    heifExtractor.getClass();
                    // Uses the same peek check as sniff: a positive result picks the
                    // HeifExtractor, otherwise the header delegate.
                    this.delegate = ResultKt.peekFlag(streamReader, true) ? heifExtractor : imageExtractorDelegate;
                    // Rewinds the peek position moved by the check, so the chosen delegate reads
                    // from where sniffing started.
                    streamReader.resetPeekPosition();
                    Pair<Long, Long> pair = this.pendingSeek;
                    // Replays a seek that arrived before any delegate existed, then clears it so
                    // it is applied only once.
                    if (pair != null) {
                        this.delegate.seek(pair.first.longValue(), this.pendingSeek.second.longValue());
                        this.pendingSeek = null;
                    }
                    Extractor extractor3 = this.delegate;
                    ExtractorOutput extractorOutput2 = this.output;
                    // Throws NullPointerException when init has not stored an output yet.
                    extractorOutput2.getClass();
                    extractor3.init(extractorOutput2);
                }
                return this.delegate.read(streamReader, positionHolder);
            default:
                Extractor extractor4 = this.delegate;
                if (extractor4 == null) {
                    JpegExtractor jpegExtractor = (JpegExtractor) extractor;
                    boolean z2 = true;
                    if (extractor4 != null) {
                        z2 = false;
                    }
                    Decoder2.checkState(z2);
                    jpegExtractor.getClass();
                    // JPEG mode picks the JpegExtractor only when its own sniff accepts the
                    // stream, otherwise the header delegate.
                    this.delegate = jpegExtractor.sniff(streamReader) ? jpegExtractor : imageExtractorDelegate;
                    streamReader.resetPeekPosition();
                    Pair<Long, Long> pair2 = this.pendingSeek;
                    if (pair2 != null) {
                        this.delegate.seek(pair2.first.longValue(), this.pendingSeek.second.longValue());
                        this.pendingSeek = null;
                    }
                    Extractor extractor5 = this.delegate;
                    ExtractorOutput extractorOutput3 = this.output;
                    extractorOutput3.getClass();
                    extractor5.init(extractorOutput3);
                }
                return this.delegate.read(streamReader, positionHolder);
        }
    }

    @Override
    public final boolean sniff(StreamReader streamReader) {
        byte b2 = this.kind;
        boolean z = true;
        Extractor extractor = this.fallback;
        switch (b2) {
            case 0:
                // Accepts when the HEIF extractor exists and its check passes. Otherwise it resets
                // the peek position to 0 and runs the check in its other mode, so the result is
                // true if either check accepts.
                if (((HeifExtractor) extractor) == null || !ResultKt.peekFlag(streamReader, true)) {
                    ((DefaultExtractorInput) streamReader).peekPosition = 0;
                    z = ResultKt.peekFlag(streamReader, false);
                }
                return z;
            default:
                JpegExtractor jpegExtractor = (JpegExtractor) extractor;
                // Same order for JPEG: the JpegExtractor's sniff first, then, after rewinding the
                // peek position to 0, the header delegate's own sniff.
                if (jpegExtractor == null || !jpegExtractor.sniff(streamReader)) {
                    ((DefaultExtractorInput) streamReader).peekPosition = 0;
                    z = this.header.sniff(streamReader);
                }
                return z;
        }
    }

    @Override
    public final void seek(long j, long j2) {
        switch (this.kind) {
            case 0:
                Extractor extractor = this.delegate;
                if (extractor != null) {
                    extractor.seek(j, j2);
                    return;
                } else {
                    // No delegate yet, so the arguments are kept for read to replay once a
                    // delegate is chosen.
                    this.pendingSeek = Pair.create(Long.valueOf(j), Long.valueOf(j2));
                    return;
                }
            default:
                Extractor extractor2 = this.delegate;
                if (extractor2 != null) {
                    extractor2.seek(j, j2);
                    return;
                } else {
                    this.pendingSeek = Pair.create(Long.valueOf(j), Long.valueOf(j2));
                    return;
                }
        }
    }

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        byte b2 = this.kind;
        ImageExtractorDelegate imageExtractorDelegate = this.header;
        Extractor extractor = this.fallback;
        switch (b2) {
            case 0:
                // The output is stored in both cases because read needs it to initialise a
                // delegate picked later.
                this.output = extractorOutput;
                // Without a format-specific extractor there is nothing to choose between, so the
                // header delegate is fixed and initialised now.
                if (((HeifExtractor) extractor) == null) {
                    this.delegate = imageExtractorDelegate;
                    imageExtractorDelegate.init(extractorOutput);
                    return;
                }
                return;
            default:
                this.output = extractorOutput;
                if (((JpegExtractor) extractor) == null) {
                    this.delegate = imageExtractorDelegate;
                    imageExtractorDelegate.init(extractorOutput);
                    return;
                }
                return;
        }
    }
}
