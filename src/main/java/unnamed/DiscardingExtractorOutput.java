/*
 * Consumes and discards all sample data for a track. `readSampleData` reads at most 4096 bytes per
 * call into a scratch buffer and returns the count, so the caller knows how far the input
 * advanced. `sampleData` skips parsed bytes, and metadata and format calls are ignored.
 */
package unnamed;

import java.io.EOFException;

public final class DiscardingExtractorOutput implements TrackOutput {
    public final byte[] buffer = new byte[4096];

    @Override
    public final int readSampleData(
            DataReader input, int length, boolean allowEndOfInput
    ) {
        try {
            int bytesRead = input.read(this.buffer, 0, Math.min(this.buffer.length, length));
            // At end of input, -1 is returned only when the caller allows it; otherwise an
            // `EOFException` is thrown.
            if (bytesRead == -1) {
                if (!allowEndOfInput) {
                    EOFException eOFException = new EOFException();
                    throw eOFException;
                }
                return -1;
            }
            return bytesRead;
        } catch (Throwable thrown) {
            // Any exception from the read, checked ones included, propagates unchanged through the
            // helper below.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void sampleData(ParsableByteArray data, int length, int part) {
        // Skipping advances the parsable array's position just as a real write would, without
        // keeping the bytes.
        data.skipBytes(length);
    }

    @Override
    public final void sampleMetadata(long time, int flags, int size, int offset, SampleCryptoInfo cryptoInfo) {
    }

    @Override
    public void format(MediaFormatHolder format) {
    }

    // lets checked exceptions from the reader pass through without a throws clause
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
