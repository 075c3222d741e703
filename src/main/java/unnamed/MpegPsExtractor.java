/*
 * Parses an MPEG program stream. sniff checks the opening pack header, and read is called
 * repeatedly, handling one step per call. read returns 0 to continue, 1 after putting a new
 * position in the PositionHolder, or -1 at end of input. When the input length is known, read
 * first spends several calls finding the first and last SCR to compute a duration, then publishes
 * a seek map, then walks packs and PES packets. It creates a ChunkReader per recognised stream id,
 * which parses PES timestamps and hands the payload to its elementary stream reader; seek resets
 * timestamps and readers.
 */
package unnamed;

import android.util.SparseArray;

public final class MpegPsExtractor implements Extractor {
    private static final int PS_PACK_HEADER = 442;
    private static final int PS_END_CODE = 441;
    /**
     * Long.MIN_VALUE + 1, used as the marker for an unknown time or SCR.
     */
    private static final long TIME_UNSET = -9223372036854775807L;
    /**
     * The value of getLength that read treats as an unknown input length.
     */
    private static final long LENGTH_UNSET = -1L;
    /**
     * Overwritten each time a new track is created, so it is the position of the latest one. Once
     * both audio and video exist, it bounds track discovery.
     */
    public long firstTrackPosition;
    public boolean hasAudio;
    public boolean hasVideo;
    /**
     * Non-null only when a duration was found, and then it backs both the seek map and pending
     * seeks.
     */
    public ChunkedExtractor mixedChunkedExtractor;
    public ExtractorOutput output;
    public boolean outputSeekMap;
    public final PsDurationReader psDurationReader;
    public final ByteReader psPacketBuffer;
    /**
     * Once true, no new tracks are created, so packets from unknown stream ids are skipped.
     */
    public boolean sniffDone;
    public final TimestampAdjuster timestampAdjuster;
    /**
     * Keyed by the low byte of each packet's start code.
     */
    public final SparseArray<ChunkReader> tracks;

    @Override
    public final void release() {
    }

    public final void signalEndOfStream() {
        for (int i = 0; i < this.tracks.size(); i++) {
            this.tracks.valueAt(i).reader.endOfStream();
        }
    }

    @Override
    public final void seek(long position, long timeUs) {
        TimestampAdjuster adjuster = this.timestampAdjuster;
        long base;
        synchronized (adjuster) {
            base = adjuster.baseTimestamp;
        }
        // The shared adjuster is reset when it has no base yet, or when its offset is known,
        // non-zero and different from the seek time. An offset of 0 never triggers a reset.
        boolean resetNeeded = base == TIME_UNSET;
        if (!resetNeeded) {
            long offset = adjuster.getOffset();
            resetNeeded = offset != TIME_UNSET && offset != 0L && offset != timeUs;
        }
        if (resetNeeded) {
            adjuster.reset(timeUs);
        }
        ChunkedExtractor chunkedExtractor = this.mixedChunkedExtractor;
        if (chunkedExtractor != null) {
            chunkedExtractor.setSeekTarget(timeUs);
        }
        for (int i = 0; i < this.tracks.size(); i++) {
            ChunkReader chunkReader = this.tracks.valueAt(i);
            // Cleared so the next packet carrying a PTS reads its DTS again to prime the adjuster.
            chunkReader.seenFirstDts = false;
            chunkReader.reader.seek();
        }
    }

    public MpegPsExtractor() {
        TimestampAdjuster adjuster = new TimestampAdjuster(0L);
        this.timestampAdjuster = adjuster;
        this.psPacketBuffer = new ByteReader(4096);
        this.tracks = new SparseArray<>();
        this.psDurationReader = new PsDurationReader((byte) 0);
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) {
        byte[] header = new byte[14];
        DefaultExtractorInput defaultExtractorInput = (DefaultExtractorInput) extractorInput;
        defaultExtractorInput.peekFullyOrEnd(header, 0, 14, false);
        // The first four bytes must equal PS_PACK_HEADER, and six masked bytes must show fixed bit
        // patterns; any mismatch rejects the input.
        if (PS_PACK_HEADER != (((header[0] & 255) << 24) | ((header[1] & 255) << 16) | ((header[2] & 255) << 8) | (header[3] & 255)) || (header[4] & 196) != 68 || (header[6] & 4) != 4 || (header[8] & 4) != 4 || (header[9] & 1) != 1 || (header[12] & 3) != 3) {
            return false;
        }
        // The low three bits of byte 13 count extra bytes after the 14-byte header; for example,
        // 0xFA skips 2 more. The next three bytes must then be the 0x000001 prefix.
        defaultExtractorInput.advancePeekPosition(header[13] & 7, false);
        defaultExtractorInput.peekFullyOrEnd(header, 0, 3, false);
        if (1 == (((header[0] & 255) << 16) | ((header[1] & 255) << 8) | (header[2] & 255))) {
            return true;
        }
        return false;
    }

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        this.output = extractorOutput;
    }

    @Override
    public final int read(ExtractorInput extractorInput, PositionHolder positionHolder) throws ParserException {
        PsDurationReader durationReader = this.psDurationReader;
        TimestampAdjuster durationAdjuster = durationReader.timestampAdjuster;
        // Throws NullPointerException if init has not supplied the output.
        this.output.getClass();
        long length = extractorInput.getLength();
        boolean hasLength = length != LENGTH_UNSET;
        // In the duration phase each call does one step and returns, so an input of known length
        // takes several calls before any packet is parsed.
        if (hasLength && !durationReader.durationReadFinished) {
            ByteReader durationBuffer = durationReader.packetBuffer;
            if (!durationReader.lastScrRead) {
                long inputLength = extractorInput.getLength();
                // Searches at most the last 20000 bytes. A 1,000,000-byte input is searched from
                // 980,000, while a 5,000-byte input is searched whole from 0.
                int searchSize = (int) Math.min(20000L, inputLength);
                long searchStart = inputLength - searchSize;
                // Returning 1 asks the caller to continue at searchStart and call read again.
                if (extractorInput.getPosition() != searchStart) {
                    positionHolder.position = searchStart;
                    return 1;
                }
                durationBuffer.reset(searchSize);
                extractorInput.resetPeekPosition();
                extractorInput.peekFully(durationBuffer.data, 0, searchSize);
                int start = durationBuffer.position;
                // Scans backwards from the last offset where four bytes still fit, and keeps the
                // last pack header whose SCR reads as valid.
                int index = durationBuffer.limit - 4;
                long scr;
                while (true) {
                    if (index < start) {
                        scr = TIME_UNSET;
                        break;
                    }
                    if (PsDurationReader.peekInt(durationBuffer.data, index) == PS_PACK_HEADER) {
                        durationBuffer.setPosition(index + 4);
                        scr = PsDurationReader.readScr(durationBuffer);
                        if (scr != TIME_UNSET) {
                            break;
                        }
                    }
                    index--;
                }
                durationReader.lastScr = scr;
                durationReader.lastScrRead = true;
                return 0;
            }
            // Without an end SCR no duration is computed, so the phase ends with durationUs
            // untouched.
            if (durationReader.lastScr == TIME_UNSET) {
                durationReader.finish(extractorInput);
                return 0;
            }
            if (!durationReader.firstScrRead) {
                int searchSize = (int) Math.min(20000L, extractorInput.getLength());
                // The first SCR is searched from offset 0, again within 20000 bytes.
                if (extractorInput.getPosition() != 0L) {
                    positionHolder.position = 0L;
                    return 1;
                }
                durationBuffer.reset(searchSize);
                extractorInput.resetPeekPosition();
                extractorInput.peekFully(durationBuffer.data, 0, searchSize);
                int index = durationBuffer.position;
                int limit = durationBuffer.limit;
                long scr;
                while (true) {
                    // The scan stops while four bytes still fit before limit.
                    if (index >= limit - 3) {
                        scr = TIME_UNSET;
                        break;
                    }
                    if (PsDurationReader.peekInt(durationBuffer.data, index) == PS_PACK_HEADER) {
                        durationBuffer.setPosition(index + 4);
                        scr = PsDurationReader.readScr(durationBuffer);
                        if (scr != TIME_UNSET) {
                            break;
                        }
                    }
                    index++;
                }
                durationReader.firstScr = scr;
                durationReader.firstScrRead = true;
                return 0;
            }
            long firstScr = durationReader.firstScr;
            if (firstScr == TIME_UNSET) {
                durationReader.finish(extractorInput);
                return 0;
            }
            // The duration is the adjusted last SCR minus the adjusted first one, and firstScr is
            // adjusted first.
            long firstTime = durationAdjuster.adjustTimestamp(firstScr);
            durationReader.durationUs = durationAdjuster.adjustLaterTimestamp(durationReader.lastScr) - firstTime;
            durationReader.finish(extractorInput);
            return 0;
        }
        // The seek map is published only once: one backed by a ChunkedExtractor when a duration is
        // known, otherwise an unseekable map.
        if (!this.outputSeekMap) {
            this.outputSeekMap = true;
            long durationUs = durationReader.durationUs;
            if (durationUs != TIME_UNSET) {
                ChunkedExtractor chunkedExtractor = this.mixedChunkedExtractor = new ChunkedExtractor(new SwitchLambda((byte) 4), new PtsTimestampAdjuster(durationAdjuster), durationUs, 1L + durationUs, 0L, length, 188L, 1000);
                this.output.seekMap(chunkedExtractor.seekMap);
            } else {
                this.output.seekMap(new UnseekableSeekMap(durationUs));
            }
        }
        ChunkedExtractor chunkedExtractor = this.mixedChunkedExtractor;
        // A pending seek takes over the call until it is handled.
        if (chunkedExtractor != null && chunkedExtractor.pendingSeek != null) {
            return chunkedExtractor.handlePendingSeek(extractorInput, positionHolder);
        }
        extractorInput.resetPeekPosition();
        long bytesLeft;
        if (hasLength) {
            bytesLeft = length - extractorInput.getPeekPosition();
        } else {
            bytesLeft = LENGTH_UNSET;
        }
        // Fewer than four bytes left cannot hold a start code, so the stream ends.
        if (bytesLeft != LENGTH_UNSET && bytesLeft < 4L) {
            signalEndOfStream();
            return -1;
        }
        ByteReader packetBuffer = this.psPacketBuffer;
        if (!extractorInput.peekFullyOrEnd(packetBuffer.data, 0, 4, true)) {
            signalEndOfStream();
            return -1;
        }
        packetBuffer.setPosition(0);
        int startCode = packetBuffer.readInt();
        if (startCode == PS_END_CODE) {
            signalEndOfStream();
            return -1;
        }
        // For a pack header, the low three bits of byte 9 give the extra bytes after its 14 fixed
        // bytes; for example, a byte of 0x03 skips 17 in all.
        if (startCode == PS_PACK_HEADER) {
            extractorInput.peekFully(packetBuffer.data, 0, 10);
            packetBuffer.setPosition(9);
            extractorInput.skipFully((packetBuffer.readUnsignedByte() & 7) + 14);
            return 0;
        }
        // This start code's packet is skipped whole: its 16-bit length field plus the 6 bytes of
        // start code and length.
        if (startCode == 443) {
            extractorInput.peekFully(packetBuffer.data, 0, 2);
            packetBuffer.setPosition(0);
            extractorInput.skipFully(packetBuffer.readUnsignedShort() + 6);
            return 0;
        }
        // Anything without 0x000001 in its top three bytes is passed over one byte at a time until
        // a start code lines up.
        if ((startCode & ~0xff) >> 8 != 1) {
            extractorInput.skipFully(1);
            return 0;
        }
        int streamId = startCode & 0xff;
        ChunkReader chunkReader = this.tracks.get(streamId);
        if (!this.sniffDone) {
            if (chunkReader == null) {
                ElementaryStreamReader streamReader;
                // Stream id 189 uses Ac3Reader. Codes masking to 192 under 0xe0 (for example
                // 0x1C3) use Ac3Reader2, and codes masking to 224 under 0xf0 (for example 0x1E0)
                // use Mpeg2VideoReader. Any other code gets no track.
                if (streamId == 189) {
                    streamReader = new Ac3Reader("video/mp2p");
                    this.hasAudio = true;
                    this.firstTrackPosition = extractorInput.getPosition();
                } else if ((startCode & 0xe0) == 192) {
                    streamReader = new Ac3Reader2(0, null, "video/mp2p");
                    this.hasAudio = true;
                    this.firstTrackPosition = extractorInput.getPosition();
                } else if ((startCode & 0xf0) == 224) {
                    streamReader = new Mpeg2VideoReader(null, "video/mp2p");
                    this.hasVideo = true;
                    this.firstTrackPosition = extractorInput.getPosition();
                } else {
                    streamReader = null;
                }
                if (streamReader != null) {
                    IdGenerator idGenerator = new IdGenerator(streamId, 256);
                    streamReader.createTracks(this.output, idGenerator);
                    chunkReader = new ChunkReader(streamReader, this.timestampAdjuster);
                    this.tracks.put(streamId, chunkReader);
                }
            }
            // Discovery ends 8192 bytes past the latest new track once both audio and video have
            // been seen, and otherwise after 1048576 bytes.
            long sniffLimit = this.hasAudio && this.hasVideo ? this.firstTrackPosition + 8192L : 1048576L;
            if (extractorInput.getPosition() > sniffLimit) {
                this.sniffDone = true;
                this.output.endTracks();
            }
        }
        // The peek continues after the four start-code bytes, so this reads the 16-bit PES length.
        // Adding 6 covers the start code and the length field; for example, 0x07EC gives 2028 + 6
        // = 2034.
        extractorInput.peekFully(packetBuffer.data, 0, 2);
        packetBuffer.setPosition(0);
        int packetLength = packetBuffer.readUnsignedShort() + 6;
        if (chunkReader == null) {
            extractorInput.skipFully(packetLength);
            return 0;
        }
        // The whole packet is read in, and parsing starts at offset 6, just past the start code
        // and length.
        packetBuffer.reset(packetLength);
        extractorInput.readFully(packetBuffer.data, 0, packetLength);
        packetBuffer.setPosition(6);
        ElementaryStreamReader elementaryStreamReader = chunkReader.reader;
        BitReader bitReader = chunkReader.bits;
        // Of the three fixed header bytes, only the PTS flag, the DTS flag and the header length
        // are kept.
        packetBuffer.readBytes(bitReader.data, 0, 3);
        bitReader.setPosition(0);
        bitReader.skipBits(8);
        chunkReader.ptsFlag = bitReader.readBit();
        chunkReader.dtsFlag = bitReader.readBit();
        bitReader.skipBits(6);
        int headerLength = bitReader.readBits(8);
        packetBuffer.readBytes(bitReader.data, 0, headerLength);
        bitReader.setPosition(0);
        TimestampAdjuster trackAdjuster = chunkReader.timestampAdjuster;
        long timeUs;
        if (chunkReader.ptsFlag) {
            bitReader.skipBits(4);
            // The 33-bit PTS is assembled from 3-, 15- and 15-bit fields, skipping the single
            // marker bits between them. For example, fields 1, 0 and 0 give 1 << 30 = 1073741824.
            long ptsHigh = (long) bitReader.readBits(3) << 30;
            bitReader.skipBits(1);
            long ptsMiddle = ptsHigh | bitReader.readBits(15) << 15;
            bitReader.skipBits(1);
            long pts = ptsMiddle | bitReader.readBits(15);
            bitReader.skipBits(1);
            // The DTS is read only for a track's first such packet after creation or a seek. Its
            // adjusted value is discarded; the call only feeds the adjuster.
            if (!chunkReader.seenFirstDts && chunkReader.dtsFlag) {
                bitReader.skipBits(4);
                long dtsHigh = (long) bitReader.readBits(3) << 30;
                bitReader.skipBits(1);
                long dtsMiddle = dtsHigh | bitReader.readBits(15) << 15;
                bitReader.skipBits(1);
                long dts = bitReader.readBits(15) | dtsMiddle;
                bitReader.skipBits(1);
                trackAdjuster.adjustTimestamp(dts);
                chunkReader.seenFirstDts = true;
            }
            timeUs = trackAdjuster.adjustTimestamp(pts);
        } else {
            // Without a PTS, the packet is reported at time 0.
            timeUs = 0L;
        }
        elementaryStreamReader.packetStarted(4, timeUs);
        elementaryStreamReader.consume(packetBuffer);
        elementaryStreamReader.packetFinished();
        // Sets the limit back to the whole array instead of leaving it at this packet's length.
        packetBuffer.setLimit(packetBuffer.data.length);
        return 0;
    }
}
