/*
 * Seeks inside an Ogg stream that occupies the byte range from start up to end, as a state machine
 * driven by repeated read calls. State 0 records where reading began and jumps near the end. State
 * 1 scans to the last page to learn totalGranules and then resumes at startPosition. startSeek
 * enters state 2, which narrows a byte window by bisection and interpolation, and state 3 walks
 * page by page to the target. State 4 means done, and read then returns -1.
 */
package unnamed;

import java.io.EOFException;

public final class OggSeeker implements DecoderHandler {
    public final long end;
    /**
     * Granule position at searchHigh, the upper bound for interpolation; startSeek sets it to
     * totalGranules.
     */
    public long highGranule;
    /**
     * Granule position of the last page known to end at or before searchLow.
     */
    public long lowGranule;
    public final OggPageReader pageReader;
    public long searchHigh;
    public long searchLow;
    public final PageStreamReader source;
    /**
     * Current step: 0 start, 1 find last page, 2 bisect, 3 linear scan, 4 done.
     */
    public byte state;
    public final long start;
    public long startPosition;
    public long targetGranule;
    public long totalGranules;

    /**
     * Requires start >= 0 and end > start.
     */
    public OggSeeker(PageStreamReader source, long start, long end, long firstPageSize, long firstPageGranule, boolean firstPageIsLast) {
        Checks.checkArgument(start >= 0L && end > start);
        this.source = source;
        this.start = start;
        this.end = end;
        // A first page that fills the whole range, or is flagged as last, already gives the total,
        // so the end-of-stream scan is skipped.
        if (firstPageSize == end - start || firstPageIsLast) {
            this.totalGranules = firstPageGranule;
            this.state = (byte) 4;
        } else {
            this.state = (byte) 0;
        }
        this.pageReader = new OggPageReader();
    }

    @Override
    public final long read(MediaInput input) throws EOFException, MediaParserException {
        byte state = this.state;
        long end = this.end;
        OggPageReader pageReader = this.pageReader;
        // States 0 and 1 both reach the last-page scan below; state 2 may fall into the linear
        // loop, and state 3 goes straight to it.
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    if (state != 3) {
                        if (state == 4) {
                            return -1L;
                        }
                        StateChecks.unexpectedState();
                        return 0L;
                    }
                } else {
                    long nextPosition;
                    // An empty window means bisection is finished, and control passes to the
                    // linear scan.
                    if (this.searchLow == this.searchHigh) {
                        nextPosition = -1L;
                    } else {
                        long position = input.getPosition();
                        // Looks for a page boundary before searchHigh; if none is found, the
                        // search retries from searchLow, unless reading is already there.
                        if (!pageReader.skipToPage(input, this.searchHigh)) {
                            nextPosition = this.searchLow;
                            if (nextPosition == position) {
                                ErrorReporter.report("No ogg page can be found.");
                                return 0L;
                            }
                        } else {
                            pageReader.readPage(input, false);
                            input.resetPeek();
                            long target = this.targetGranule;
                            long granule = pageReader.granulePosition;
                            long granuleDistance = target - granule;
                            int pageSize = pageReader.headerSize + pageReader.payloadSize;
                            // A page at most 71999 granules before the target ends bisection; the
                            // linear scan covers the rest.
                            if (0L <= granuleDistance && granuleDistance < 72000L) {
                                nextPosition = -1L;
                            } else {
                                // A page past the target lowers the upper bound to where this page
                                // was looked for; otherwise the lower bound moves just after the
                                // page.
                                if (granuleDistance < 0L) {
                                    this.searchHigh = position;
                                    this.highGranule = granule;
                                } else {
                                    this.searchLow = input.getPosition() + pageSize;
                                    this.lowGranule = pageReader.granulePosition;
                                }
                                long high = this.searchHigh;
                                nextPosition = this.searchLow;
                                // Once the window is under 100000 bytes, it collapses to
                                // searchLow, so the next call goes straight to the linear scan.
                                if (high - nextPosition < 100000L) {
                                    this.searchHigh = nextPosition;
                                } else {
                                    // step back over the page just read (twice when overshooting) before interpolating
                                    long stepBack = pageSize * (granuleDistance <= 0L ? 2L : 1L);
                                    long estimateBase = input.getPosition() - stepBack;
                                    long upper = this.searchHigh;
                                    long lower = this.searchLow;
                                    // Interpolates linearly between the granule bounds. Example: a
                                    // window of 1,000,000 bytes spanning 480,000 granules with a
                                    // distance of 120,000 moves 250,000 bytes from estimateBase,
                                    // clamped into searchLow to searchHigh-1.
                                    nextPosition = MediaUtil.clamp((upper - lower) * granuleDistance / (this.highGranule - this.lowGranule) + estimateBase, lower, upper - 1L);
                                }
                            }
                        }
                    }
                    if (nextPosition != -1L) {
                        return nextPosition;
                    }
                    this.state = (byte) 3;
                }
                // Advances one page at a time, keeping searchLow and lowGranule at the end of the
                // last page that does not pass the target.
                while (true) {
                    pageReader.skipToPage(input, -1L);
                    pageReader.readPage(input, false);
                    if (pageReader.granulePosition > this.targetGranule) {
                        input.resetPeek();
                        this.state = (byte) 4;
                        // Finishes the seek with a negative value built from lowGranule and
                        // rewinds the peek so the overshooting page can be read again.
                        return -(this.lowGranule + 2L);
                    }
                    input.skip(pageReader.headerSize + pageReader.payloadSize);
                    this.searchLow = input.getPosition();
                    this.lowGranule = pageReader.granulePosition;
                }
            }
        } else {
            // The position is saved so that, after the end scan, reading resumes here.
            long position = this.startPosition = input.getPosition();
            this.state = (byte) 1;
            // jump close to the end of the stream to find the last page
            long lastPageSearchStart = end - 65307L;
            if (lastPageSearchStart > position) {
                return lastPageSearchStart;
            }
        }
        // Clears the page header fields so that no earlier page's values are read if the scan
        // below fails part way.
        pageReader.headerType = 0;
        pageReader.granulePosition = 0L;
        pageReader.segmentCount = 0;
        pageReader.headerSize = 0;
        pageReader.payloadSize = 0;
        // No page boundary at all means the stream cannot be measured.
        if (!pageReader.skipToPage(input, -1L)) {
            throw new EOFException();
        }
        pageReader.readPage(input, false);
        input.skip(pageReader.headerSize + pageReader.payloadSize);
        long granule = pageReader.granulePosition;
        // Header type bit 4 marks a logical stream's last page in Ogg; the scan also stops at end,
        // or when no further page can be found or read.
        while ((pageReader.headerType & 4) != 4 && pageReader.skipToPage(input, -1L) && input.getPosition() < end && pageReader.readPage(input, true)) {
            int pageSize = pageReader.headerSize + pageReader.payloadSize;
            try {
                // lets the EOFException catch compile when skip declares no checked exception
                if (false) {
                    throw (EOFException) null;
                }
                input.skip(pageSize);
            } catch (EOFException e) {
                break;
            }
            granule = pageReader.granulePosition;
        }
        this.totalGranules = granule;
        this.state = (byte) 4;
        // Sends the caller back to where reading began, now that the length is known.
        return this.startPosition;
    }

    @Override
    public final SeekIndex createSeekMap() {
        // A seek map exists only once a nonzero total granule count is known.
        if (this.totalGranules != 0L) {
            return new OggSeekMap(this);
        }
        return null;
    }

    @Override
    public final void startSeek(long timeUs) {
        // The argument is clamped to a valid granule, 0 to totalGranules-1, and the window is
        // reset to the whole range for state 2.
        this.targetGranule = MediaUtil.clamp(timeUs, 0L, this.totalGranules - 1L);
        this.state = (byte) 2;
        this.searchLow = this.start;
        this.searchHigh = this.end;
        this.lowGranule = 0L;
        this.highGranule = this.totalGranules;
    }
}
