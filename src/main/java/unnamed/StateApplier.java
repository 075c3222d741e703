/*
 * Applies TrackGroups data to one listener, in one of two ways fixed by which constructor was
 * used. Kind 0 patches a PlaybackMetricsListener's pending video format, and kind 1 forwards the
 * state to PlayerListener.onTracksChanged.
 */
package unnamed;

public final class StateApplier implements ListenerEvent {
    public final byte kind;
    public final TrackGroups state;

    
    /**
     * eventTime is not stored; this constructor only selects kind 0.
     */
    public StateApplier(EventTimestamp eventTime, TrackGroups state) {
        this.kind = 0;
        this.state = state;
    }

    public StateApplier(TrackGroups state) {
        this.kind = 1;
        this.state = state;
    }

    @Override
    public final void invoke(Object event) {
        byte kind = this.kind;
        TrackGroups state = this.state;

        switch (kind) {
            case 0: {
                PlaybackMetricsListener se = (PlaybackMetricsListener) (AnalyticsCallback) event;
                PendingFormat oldFormat = se.pendingVideoFormat;
                // Only a pending format whose height is -1 is rebuilt. Its builder gets stereoMode
                // from state.width and rotationDegrees from state.height, and the session id is
                // kept.
                if (oldFormat != null && ((MediaFormatHolder) oldFormat.format).height == -1) {
                    MediaFormat2 newFormat = ((MediaFormatHolder) oldFormat.format).toBuilder();
                    newFormat.stereoMode = state.width;
                    newFormat.rotationDegrees = state.height;
                    MediaFormatHolder newFormatObj = new MediaFormatHolder(newFormat);
                    PendingFormat updated = new PendingFormat(newFormatObj, (String) oldFormat.sessionId);
                    se.pendingVideoFormat = updated;
                }

                int width = state.width;
                break;
            }
            default: {
                PlayerListener listener = (PlayerListener) event;
                listener.onTracksChanged(state);
                break;
            }
        }
    }
}
