/*
 * A sync that has reached [position]; a state at or before another cursor's position has
 * caught up with it (CollectRequest kind 6).
 */
package unnamed;

public final class SyncCursor implements SyncState {
    public final long position;

    public SyncCursor(long position) {
        this.position = position;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SyncCursor && ((SyncCursor) other).position == position;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(position);
    }

    @Override
    public String toString() {
        return "SyncCursor(position=" + position + ")";
    }
}
