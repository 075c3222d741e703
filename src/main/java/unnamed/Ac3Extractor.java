/*
 * Detects and reads a raw AC-3 stream. sniff skips any leading ID3 tags, then scans forward for
 * four consecutive sync words, using each header's frame size to jump to where the next frame
 * should begin. init registers one track and an unseekable seek map with the output. read then
 * copies fixed-size chunks into sampleBuffer and hands them to ac3Reader, zeroing its timestamp on
 * the first read after construction or after seek.
 */
package unnamed;

public final class Ac3Extractor implements Extractor {

    /**
     * Search window measured from the end of the ID3 tags; once headerPosition has moved this far
     * past startPosition, sniff gives up.
     */
    private static final int MAX_SNIFF_BYTES = 8 * 1024;
    public final Ac3Reader ac3Reader;
    public final ParsableByteArray sampleBuffer;
    public boolean firstSample;

    public Ac3Extractor() {
        this.ac3Reader = new Ac3Reader("audio/ac3");
        // Allocated once and reused by every read call, which never asks the input for more bytes
        // than this capacity.
        this.sampleBuffer = new ParsableByteArray(2786);
    }

    @Override
    public void release() {}

    @Override
    public int read(StreamReader input, PositionHolder seekPosition)
            throws ParserException, StreamReadException, ReadInterruptedException, EndOfStreamException,
                    SeekException, DrmException {
        int sampleBytesRead = input.read(sampleBuffer.data, 0, 2786);
        // A -1 from the input is returned unchanged to the caller as the end-of-input result.
        if (sampleBytesRead == -1) {
            return -1;
        }
        // Position and limit are reset on every call so consume sees only this chunk's bytes, not
        // leftovers from a longer earlier chunk.
        sampleBuffer.setPosition(0);
        sampleBuffer.setLimit(sampleBytesRead);
        // Only the first chunk after construction or seek zeroes timeUs; later chunks keep
        // whatever timestamp the reader has advanced to.
        if (!firstSample) {
            ac3Reader.timeUs = 0L;
            firstSample = true;
        }
        ac3Reader.consume(sampleBuffer);
        return 0;
    }

    @Override
    public boolean sniff(StreamReader input) {
        ParsableByteArray scratch = new ParsableByteArray(/* limit= */ 10);
        PeekableStreamReader peekInput = (PeekableStreamReader) input;
        int startPosition = 0;
        while (true) {
            peekInput.peekFullyOptional(scratch.data, 0, 10, false);
            scratch.setPosition(0);
            // 0x494433 is the "ID3" tag marker
            if (scratch.readUnsignedInt() != 0x494433) {
                break;
            }
            scratch.skipBytes(3);
            int length = scratch.readSynchSafeInt();
            // Each tag adds its 10-byte header plus its synch-safe body length, so tags of 100 and
            // 20 bytes give startPosition 140.
            startPosition += 10 + length;
            peekInput.readBooleanFlag(length, false);
        }
        peekInput.peekPosition = 0;
        peekInput.readBooleanFlag(startPosition, false);

        int headerPosition = startPosition;
        int validFramesCount = 0;
        int candidateFrameSize;
        while (true) {
            peekInput.peekFullyOptional(scratch.data, 0, 6, false);
            scratch.setPosition(0);
            // 0x0B77 is the AC-3 sync word
            if (scratch.readUnsignedShort() != 0x0B77) {
                // A mismatch throws away any run of frames already counted and retries one byte
                // further on, starting the peek again from position 0.
                validFramesCount = 0;
                peekInput.peekPosition = 0;
                headerPosition++;
                if (headerPosition - startPosition >= MAX_SNIFF_BYTES) {
                    return false;
                }
                peekInput.readBooleanFlag(headerPosition, false);
            } else {
                validFramesCount++;
                if (validFramesCount >= 4) {
                    return true;
                }
                // For bitstream ids above 10 the size is read directly: byte 5 = 0x80 gives id 16,
                // and bytes 2 and 3 = 0x02, 0xFF give (0x2FF + 1) * 2 = 1536 bytes.
                byte[] frameData = scratch.data;
                if (frameData.length < 6) {
                    candidateFrameSize = -1;
                } else if ((frameData[5] & 0xF8) >> 3 > 10) {
                    // bitstream id above 10: frame size is stored directly in the header
                    candidateFrameSize = (((frameData[2] & 0x07) << 8 | frameData[3] & 0xFF) + 1) * 2;
                } else {
                    // Otherwise getAc3FrameSize receives the top two bits and the low six bits of
                    // byte 4.
                    byte sizeCode = frameData[4];
                    candidateFrameSize = ComposeUtils2.getAc3FrameSize((sizeCode & 0xC0) >> 6, sizeCode & 0x3F);
                }
                // An unknown size means the next header cannot be located, so the stream is
                // rejected instead of scanning on.
                if (candidateFrameSize == -1) {
                    return false;
                }
                // Six header bytes were already peeked, so only the remainder of the frame is
                // passed to reach the next expected header.
                peekInput.readBooleanFlag(candidateFrameSize - 6, false);
            }
        }
    }

    @Override
    public void seek(long position, long timeUs) {
        // Clearing firstSample makes the next read restart the timestamp at zero.
        firstSample = false;
        ac3Reader.reset();
    }

    @Override
    public void init(ExtractorOutput output) {
        DefaultExtractorInput trackId = new DefaultExtractorInput(0, 1);
        // One track is created with id pair (0, 1), and the track list is closed before the seek
        // map is set.
        ac3Reader.createTracks(output, trackId);
        output.endTracks();
        output.seekMap(new UnseekableSeekMap(-9223372036854775807L));
    }
}
