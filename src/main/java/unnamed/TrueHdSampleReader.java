/*
 * Batches contiguous TrueHD samples and writes one metadata entry per batch of up to 16, using the
 * time and flags of the batch's first sample. Nothing is queued until detectSyncHeader has found a
 * sync header, and flushPendingSamples emits a batch that is only partly filled.
 */
package unnamed;

public final class TrueHdSampleReader {
    public int accumulatedSize;
    public boolean foundSync;
    public long firstSampleTimeUs;
    public int firstSampleFlags;
    public int pendingCount;
    public final byte[] syncBuffer = new byte[10];
    public int lastSampleSize;

    public final void queueSample(TrackOutput output, long timeUs, int flags, int offset, int size, SampleMeta cryptoData) {
        c42.z("TrueHD chunk samples must be contiguous in the sample queue.", lastSampleSize <= offset + size);
        if (foundSync) {
            int i6 = pendingCount;
            pendingCount = i6 + 1;
            // The first sample of a batch records its time and flags and resets the accumulated
            // size.
            if (i6 == 0) {
                firstSampleTimeUs = timeUs;
                firstSampleFlags = flags;
                accumulatedSize = 0;
            }
            // The total grows by the offset argument, while size is kept only as the last sample's
            // size.
            accumulatedSize += offset;
            lastSampleSize = size;
            if (pendingCount >= 16) {
                flushPendingSamples(output, cryptoData);
            }
        }
    }

    // Peeks at the first bytes and looks for the sync pattern.
    public final void detectSyncHeader(StreamReader input) {
        if (!foundSync) {
            byte[] bArr = syncBuffer;
            int syncHeaderSize = 0;
            // Peeks ten bytes and then rewinds the peek position, so the read position is left
            // unchanged.
            input.peekFullyOptional(bArr, 0, 10, false);
            input.resetPeekPosition();
            if (bArr[4] == -8 && bArr[5] == 114 && bArr[6] == 111) {
                byte b = bArr[7];
                // The mask accepts 186 and 187; 187 reads the size field from byte 9, 186 from
                // byte 8.
                if ((b & 0xfe) == 186) {
                    int index = (b & 0xff) == 187 ? 9 : 8;
                    // Bits 4 to 6 shift 40 left, giving 40 to 5120, so a field of 2 gives 160;
                    // every match is non-zero and so always sets foundSync.
                    syncHeaderSize = 40 << ((bArr[index] >> 4) & 7);
                }
            }
            if (syncHeaderSize != 0) {
                foundSync = true;
            }
        }
    }

    public final void flushPendingSamples(TrackOutput output, SampleMeta cryptoData) {
        if (pendingCount > 0) {
            output.sampleMetadata(firstSampleTimeUs, firstSampleFlags, accumulatedSize, lastSampleSize, cryptoData);
            pendingCount = 0;
        }
    }
}
