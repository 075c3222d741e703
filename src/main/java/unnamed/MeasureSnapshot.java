/*
 * Immutable copy of a MeasureBuilder's start time, scale and end time, compared and hashed on all
 * three.
 */
package unnamed;

import java.util.Objects;

public final class MeasureSnapshot {
    public final long startTime;
    public final float scale;
    public final long endTime;

    /**
     * Copies the three primitive values, so later changes to the builder do not reach this
     * snapshot.
     */
    public MeasureSnapshot(MeasureBuilder builder) {
        this.startTime = builder.startTime;
        this.scale = builder.scale;
        this.endTime = builder.endTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MeasureSnapshot)) return false;
        MeasureSnapshot snapshot = (MeasureSnapshot) obj;
        if (this.startTime != snapshot.startTime) return false;
        if (this.scale != snapshot.scale) return false;
        return this.endTime == snapshot.endTime;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Long.valueOf(this.startTime), Float.valueOf(this.scale), Long.valueOf(this.endTime));
    }
}
