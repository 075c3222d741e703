/*
 * Maps between playback time and byte position for audio stored as equal units of bytesPerFrame
 * bytes, each counted as framesPerBlock frames. The constructor derives the unit count from the
 * data range and the duration from that count. getSeekPoints turns a time into a unit index, then
 * converts that index back into a time and a byte offset through timeUsAtPosition.
 */
package unnamed;

import java.math.RoundingMode;

/**
 * Seek map over fixed-size blocks of audio frames.
 */
public final class BlockSeekMap implements SeekMap {
    public final AudioFormat format;
    public final int framesPerBlock;
    public final long firstFrameOffset;
    public final long blockCount;
    public final long durationUs;

    public BlockSeekMap(AudioFormat audioFormat, int i, long j, long j2) {
        this.format = audioFormat;
        this.framesPerBlock = i;
        this.firstFrameOffset = j;
        // Counts the whole bytesPerFrame units between the first frame offset and the end position
        // j2; any trailing partial unit is dropped.
        this.blockCount = (j2 - j) / audioFormat.bytesPerFrame;
        this.durationUs = timeUsAtPosition(this.blockCount);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPoints getSeekPoints(long j) {
        int i = this.format.bytesPerFrame;
        // Unit index = sampleRate × time ÷ (framesPerBlock × 1,000,000), clamped to the last unit;
        // e.g. 1,000,000 µs at 44,100 Hz with 1024 frames per unit gives 43.
        long innerBlockDownloadProgressCalculator = Util.constrain(this.format.sampleRate * j / (this.framesPerBlock * 1000000L), 0L, this.blockCount - 1);
        long firstFrameOffset = this.firstFrameOffset;
        long timeUsAtPosition = timeUsAtPosition(innerBlockDownloadProgressCalculator);
        SeekPoint seekPoint = new SeekPoint(timeUsAtPosition, (i * innerBlockDownloadProgressCalculator) + firstFrameOffset);
        // When the chosen unit starts before the requested time and another unit follows, the next
        // unit is returned too, so the target lies between the two points; e.g. unit 43 starts at
        // 998,458 µs, so unit 44 at 1,021,678 µs is added.
        if (timeUsAtPosition < j && innerBlockDownloadProgressCalculator != this.blockCount - 1) {
            long j2 = innerBlockDownloadProgressCalculator + 1;
            long timeUsAtPosition2 = timeUsAtPosition(j2);
            return new SeekPoints(seekPoint, new SeekPoint(timeUsAtPosition2, (i * j2) + this.firstFrameOffset));
        } else {
            return new SeekPoints(seekPoint, seekPoint);
        }
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    public final long timeUsAtPosition(long j) {
        // Time is rounded down from index × framesPerBlock frames at sampleRate Hz, in
        // microseconds; e.g. index 43 gives 44,032 frames, which at 44,100 Hz is 998,458 µs.
        long j2 = j * this.framesPerBlock;
        long j3 = this.format.sampleRate;
        String str = Util.TAG;
        return Util.scaleLargeValue(j2, 1000000L, j3, RoundingMode.DOWN);
    }
}
