/*
 * Shared state and helpers for reading Ogg pages, with subclasses parsing stream headers through
 * readHeaders. Fields track the granule position, page start, payload start and header flags.
 * reset restores them, either fully or only for a seek. readGranule pulls a per-packet sample
 * count out of the packet bytes.
 */
package unnamed;

public abstract class OggPageReader {
    public ExtractorOutput extractorOutput;
    public boolean headersParsed;
    public long lastGranule;
    public long lastPageStart;
    public boolean packetPending;
    public long payloadStart;
    public byte headerFlags;
    public int packetCount;
    public PtsTimestampAdjuster setupHeader = new PtsTimestampAdjuster((byte) 15, false);
    public Seeker seeker;
    public TrackOutput trackOutput;
    public final OggPacket oggPacket = new OggPacket();
    public long totalGranules;

    /**
     * Called with the packet reader and position. Subclasses fill in the stream setup and throw
     * ParserException on malformed headers.
     */
    public abstract boolean readHeaders(ParsableByteArray reader, long position, PtsTimestampAdjuster adjuster) throws ParserException;

    public void setLastGranule(long granule) {
        this.lastGranule = granule;
    }

    public long readGranule(ParsableByteArray reader) {
        byte[] data = reader.data;
        // Only packets whose first byte is 0xFF are parsed. Any other packet returns -1 to mean no
        // sample count.
        if (data[0] != -1) {
            return -1L;
        }
        // The block-size key is the high nibble of byte 2. For example, 0x70 gives key 7.
        int blockSizeKey = (data[2] & 255) >> 4;
        if (blockSizeKey == 6 || blockSizeKey == 7) {
            // Keys 6 and 7 advance the reader past a 4-byte field and a UTF-8-coded number before
            // samplesForKey runs, because that call reads from the current position.
            reader.skipBytes(4);
            reader.readUtf8EncodedLong();
        }
        int samples = BlockSizes.samplesForKey(blockSizeKey, reader);
        // The position is left at 0 whatever it was before, so callers can parse the same packet
        // again.
        reader.setPosition(0);
        return samples;
    }

    /**
     * Passing true also rebuilds setupHeader and clears payloadStart. Passing false keeps them and
     * sets headerFlags to 1. Both paths set lastPageStart to -1 and clear lastGranule.
     */
    public void reset(boolean headerData) {
        if (headerData) {
            this.setupHeader = new PtsTimestampAdjuster((byte) 15, false);
            this.payloadStart = 0L;
            this.headerFlags = 0;
        } else {
            this.headerFlags = 1;
        }
        this.lastPageStart = -1L;
        this.lastGranule = 0L;
    }
}
