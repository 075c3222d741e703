/*
 * Listener interface: only reset must be implemented, the callbacks default to no-ops and priority
 * to 0.
 */
package unnamed;

public interface PlaybackListener {
    default void onChunk(PlaybackChunk playbackChunk) {
    }

    default int getPriority() {
        return 0;
    }

    default void onProgress(int i, long j) {
    }

    void reset();
}
