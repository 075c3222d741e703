/*
 * Holds a list of track groups with value equality, a hash computed lazily and cached, and a
 * string form taken from the list. Construction builds the list from the given array and compares
 * every pair; equal groups only log a warning and do not fail.
 */
package unnamed;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray(new TrackGroup[0]);
    public final int length;
    public int cachedHash;
    public final FontFace trackGroups;

    static {
        MediaUtil.toRadixString(0);
    }

    public TrackGroupArray(TrackGroup... trackGroupArr) {
        this.trackGroups = ListFactory.copyOf(trackGroupArr);
        this.length = trackGroupArr.length;
        verifyCorrectness();
    }

    private void verifyCorrectness() {
        // Each pair is compared once, so n groups need n(n-1)/2 equality checks, for example 6 for
        // 4 groups.
        for (int i = 0; i < this.trackGroups.size; i++) {
            for (int i2 = i + 1; i2 < this.trackGroups.size; i2++) {
                if (((TrackGroup) this.trackGroups.get(i)).equals(this.trackGroups.get(i2))) {
                    CoroutineLauncher.logWarning("TrackGroupArray", "", new IllegalArgumentException("Multiple identical TrackGroups added to one TrackGroupArray."));
                }
            }
        }
    }

    public final TrackGroup getTrackGroup(int i) {
        return (TrackGroup) this.trackGroups.get(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requiring exactly this class means a different class is never equal, even if it holds
        // the same groups.
        if (obj == null || TrackGroupArray.class != obj.getClass()) {
            return false;
        }
        TrackGroupArray trackGroupArray = (TrackGroupArray) obj;
        return this.length == trackGroupArray.length && this.trackGroups.equals(trackGroupArray.trackGroups);
    }

    @Override
    public final int hashCode() {
        // Zero means not yet computed, so a list whose hash is itself zero is recomputed on each
        // call.
        int i = this.cachedHash;
        if (i != 0) {
            return i;
        }
        int hashCode = this.trackGroups.hashCode();
        this.cachedHash = hashCode;
        return hashCode;
    }

    @Override
    public final String toString() {
        return this.trackGroups.toString();
    }
}
