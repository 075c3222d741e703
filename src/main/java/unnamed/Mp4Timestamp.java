/*
 * Metadata entry holding MP4 creation time, modification time and timescale, with value equality
 * over all three. The two-argument constructor stores -1 as the timescale, so such an entry
 * differs from any entry with another timescale.
 */
package unnamed;

public final class Mp4Timestamp implements MetadataEntry {
    public final long creationTime;
    public final long modificationTime;
    public final long timescale;

    public Mp4Timestamp(long creationTime, long modificationTime) {
        this.creationTime = creationTime;
        this.modificationTime = modificationTime;
        // Two-argument entries all share this -1 timescale in equals, hashCode and toString.
        this.timescale = -1L;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Mp4Timestamp)) {
            return false;
        }
        Mp4Timestamp mp4Timestamp = (Mp4Timestamp) obj;
        return this.creationTime == mp4Timestamp.creationTime && this.modificationTime == mp4Timestamp.modificationTime && this.timescale == mp4Timestamp.timescale;
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier scheme seeded with 527, which is 17 * 31, over creation time,
        // then modification time, then timescale; this keeps it consistent with equals.
        return HashUtil.hash(this.timescale) + ((HashUtil.hash(this.modificationTime) + ((HashUtil.hash(this.creationTime) + 527) * 31)) * 31);
    }

    public final String toString() {
        return "Mp4Timestamp: creation time=" + this.creationTime + ", modification time=" + this.modificationTime + ", timescale=" + this.timescale;
    }

    public Mp4Timestamp(long creationTime, long modificationTime, long timescale) {
        this.creationTime = creationTime;
        this.modificationTime = modificationTime;
        this.timescale = timescale;
    }
}
