/*
 * Mutable holder for a pending u25 frame, its offset and a presence flag.
 */
package unnamed;

public final class PendingFrameState extends e11 {

    public u25 pendingFrame;
    public long pendingOffset;
    public boolean hasPending;
}
