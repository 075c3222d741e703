/*
 * Assembles whole Ogg packets, which may span several pages, into payload. readNextPacket reads a
 * page header whenever segmentIndex is -1. It uses lacingSum to measure how many bytes of the
 * current packet lie on that page, appends them, and repeats until a lacing value below 255 ends
 * the packet. lacingSum writes segmentsConsumed as a side result, and readNextPacket reads it
 * right after each call.
 */
package unnamed;

import java.io.EOFException;

public final class OggPageReader {
    public final PageHeader header = new PageHeader();
    public int segmentIndex = -1;
    /**
     * Sized for the largest page body, 255 segments of at most 255 bytes each. ensureCapacity
     * grows the buffer when a packet spans pages.
     */
    public final ParsableByteArray payload = new ParsableByteArray(new byte[65025], 0);
    public boolean pendingContinuation;
    public int segmentsConsumed;

    /** Sums lacing values from the given segment until a value below 255 ends the packet. */
    public final int lacingSum(int i) {
        // For example, lacing values 255, 255, 10 starting at segment 0 give 520 with
        // segmentsConsumed at 3. If the page runs out while values are still 255, the loop stops
        // at pageSegmentCount and the packet continues on the next page.
        int i2;
        int value;
        this.segmentsConsumed = 0;
        int i3 = 0;
        do {
            int i4 = this.segmentsConsumed;
            i2 = i + i4;
            PageHeader pageHeader = this.header;
            if (i2 >= pageHeader.pageSegmentCount) {
                break;
            }
            int[] iArr = pageHeader.laceValues;
            this.segmentsConsumed = i4 + 1;
            value = iArr[i2];
            i3 = value + i3;
        } while (value == 255);
        return i3;
    }

    public final boolean readNextPacket(StreamReader streamReader) throws EOFException, ParserException {
        Decoder2.checkArgument(streamReader != null);
        // This flag is true here only when the previous call returned a complete packet, so those
        // bytes are dropped before collecting the next one.
        if (this.pendingContinuation) {
            this.pendingContinuation = false;
            this.payload.reset(0);
        }
        while (!this.pendingContinuation) {
            int i2 = this.segmentIndex;
            if (i2 < 0) {
                if (!this.header.skipToPage(streamReader, -1L) || !this.header.populate(streamReader, true)) {
                    return false;
                }
                PageHeader pageHeader = this.header;
                int i3 = pageHeader.headerSize;
                // Flag bit 1 marks a page that continues a packet from the previous page. When
                // such a page arrives while payload is empty, the start of that packet was never
                // read, so its leading segments are skipped together with the header.
                if ((pageHeader.flags & 1) != 1 || this.payload.limit != 0) {
                    i2 = 0;
                } else {
                    i3 += lacingSum(0);
                    i2 = this.segmentsConsumed + 0;
                }
                try {
                    streamReader.skipFully(i3);
                    this.segmentIndex = i2;
                } catch (EOFException unused) {
                    return false;
                }
            }
            int lacingSum = lacingSum(i2);
            // i4 is the first segment not yet consumed, so i4 - 1 holds the last lacing value
            // read. A value other than 255 there means the packet is complete and the loop can
            // end.
            int i4 = this.segmentIndex + this.segmentsConsumed;
            if (lacingSum > 0) {
                ParsableByteArray parsableByteArray = this.payload;
                parsableByteArray.ensureCapacity(parsableByteArray.limit + lacingSum);
                try {
                    streamReader.readFully(this.payload.data, this.payload.limit, lacingSum);
                    this.payload.setLimit(this.payload.limit + lacingSum);
                    this.pendingContinuation = this.header.laceValues[i4 + (-1)] != 255;
                } catch (EOFException unused2) {
                    return false;
                }
            }
            // Reaching the page's segment count resets segmentIndex to -1 so the next pass reads a
            // fresh page header.
            if (i4 == this.header.pageSegmentCount) {
                i4 = -1;
            }
            this.segmentIndex = i4;
        }
        return true;
    }
}
