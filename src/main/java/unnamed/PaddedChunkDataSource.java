/*
 * Exposes an upstream DataSource's payload while removing in-band metadata blocks that sit between
 * fixed-size data chunks. Each block is one length byte, whose value times 16 gives the block
 * size, followed by that many bytes. Non-empty metadata goes to the SampleSink's metadata track as
 * a single sample. remainingInChunk is shared state across read calls and decides when the next
 * block is due. The first chunk has no block before it, because the counter starts full.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class PaddedChunkDataSource implements DataSource {
    /**
     * Reads are delegated here; lifecycle is not, since open and close always throw
     * UnsupportedOperationException.
     */
    public final DataSource upstream;
    public final SampleSink output;
    public final int chunkSize;
    /**
     * Payload bytes left in the current chunk. Reaching 0 makes the next read consume a metadata
     * block first.
     */
    public int remainingInChunk;
    /**
     * Reused one-byte buffer for the block length, so no array is allocated per chunk.
     */
    public final byte[] chunkBuffer = new byte[1];

    public PaddedChunkDataSource(DataSource upstream, int chunkSize, SampleSink output) {
        this.upstream = upstream;
        Assertions.checkArgument(chunkSize > 0);
        this.chunkSize = chunkSize;
        this.output = output;
        remainingInChunk = chunkSize;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        // getClass() throws NullPointerException on a null listener before it reaches upstream.
        transferListener.getClass();
        upstream.addTransferListener(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public Map getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public void close() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws UpstreamException, SourceException, TransferException, StreamException, ReadException, LoadException {
        if (remainingInChunk == 0) {
            byte[] lengthBuffer = chunkBuffer;
            int bytesRead = upstream.read(lengthBuffer, 0, 1);
            if (bytesRead == -1) {
                return -1;
            }
            // The length byte is read unsigned and shifted left by 4. For example, 0x03 gives 48
            // bytes and 0xFF gives 4080 bytes. A zero byte means no metadata.
            int metadataLength = (lengthBuffer[0] & 255) << 4;
            if (metadataLength != 0) {
                byte[] metadata = new byte[metadataLength];
                int metadataOffset = 0;
                int bytesRemaining = metadataLength;
                // The upstream may return fewer bytes than asked for, so this loop repeats until
                // the whole block is read. EOF in the middle of a block ends the stream.
                while (bytesRemaining > 0) {
                    bytesRead = upstream.read(metadata, metadataOffset, bytesRemaining);
                    if (bytesRead == -1) {
                        return -1;
                    }
                    metadataOffset += bytesRead;
                    bytesRemaining -= bytesRead;
                }
                // Trailing zero bytes are padding.
                while (metadataLength > 0 && metadata[metadataLength - 1] == 0) {
                    metadataLength--;
                }
                if (metadataLength > 0) {
                    ParsableByteArray chunk = new ParsableByteArray(metadata, metadataLength);
                    SampleSink sink = output;
                    // The first metadata sample uses startTimeUs. Later samples use the owner's
                    // largest queued timestamp, but never less than startTimeUs, so the times
                    // never go below the start.
                    long timeUs = !sink.metadataSeen ? sink.startTimeUs : Math.max(sink.owner.largestQueuedTimestampUs(true), sink.startTimeUs);
                    int length = chunk.bytesLeft();
                    TrackOutput metadataOutput = sink.metadataOutput;
                    metadataOutput.sampleData(length, chunk);
                    metadataOutput.sampleMetadata(timeUs, 1, length, 0, null);
                    // Set only after a sample is written, so a block that was all padding does not
                    // switch the timestamp rule.
                    sink.metadataSeen = true;
                }
            }
            remainingInChunk = chunkSize;
        }
        // The read is capped so it never crosses into the next metadata block. For example, with
        // 10 bytes left and readLength 4096, it asks for 10 bytes.
        int result = upstream.read(buffer, offset, Math.min(remainingInChunk, readLength));
        if (result != -1) {
            // At EOF (-1) the counter is left alone, so a failed read does not shift chunk
            // boundaries.
            remainingInChunk -= result;
        }
        return result;
    }
}
