/*
 * Immutable per-group record that pairs a format (d06) with one supported-type int and one
 * selected flag per entry, plus an adaptive flag. The constructor requires both arrays to have
 * format.a entries and hands that check's result to j71.r. It then clones both arrays, so later
 * changes to the caller's arrays don't reach this object. equals and hashCode cover adaptive,
 * format and the contents of both arrays.
 */
package unnamed;

import java.util.Arrays;

public final class TrackGroupState {
    public final d06 format;
    public final int[] supportedTypes;
    public final boolean[] selectedFlags;
    public final boolean adaptive;
    public final int length;

    public TrackGroupState(d06 format, boolean adaptive, int[] supportedTypes, boolean[] selectedFlags) {
        int count = format.a;
        this.length = count;
        boolean z = true;
        // Both arrays must match the entry count; any mismatch makes z false.
        if (count != supportedTypes.length || count != selectedFlags.length) {
            z = false;
        }
        j71.r(z);
        this.format = format;
        // Adaptive only with more than one entry; for example, count 1 with adaptive true stores
        // false.
        this.adaptive = adaptive && count > 1;
        this.supportedTypes = (int[]) supportedTypes.clone();
        this.selectedFlags = (boolean[]) selectedFlags.clone();
    }

    static {
        g86.D(0);
        g86.D(1);
        g86.D(3);
        g86.D(4);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> otherClass = obj.getClass();
            Class<?> cls = TrackGroupState.class;
            // Requires the exact class, which for this final class accepts the same objects as
            // instanceof would.
            if (cls == otherClass) {
                TrackGroupState trackGroupState = (TrackGroupState) obj;
                return this.adaptive == trackGroupState.adaptive && this.format.equals(trackGroupState.format) && Arrays.equals(this.supportedTypes, trackGroupState.supportedTypes) && Arrays.equals(this.selectedFlags, trackGroupState.selectedFlags);
            }
        }
        return false;
    }

    public final int hashCode() {
        // Hashes format, then adaptive, supportedTypes and selectedFlags, multiplying the running
        // value by 31 before adding each one.
        return Arrays.hashCode(this.selectedFlags) + ((Arrays.hashCode(this.supportedTypes) + (((this.format.hashCode() * 31) + (this.adaptive ? 1 : 0)) * 31)) * 31);
    }
}
