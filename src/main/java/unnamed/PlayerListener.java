/*
 * Callback contract for player events, covering playback state, position, tracks, media items,
 * volume, cues and errors. Every method has an empty default body, so an implementer overrides
 * only the events it needs and ignores the rest.
 */
package unnamed;

import java.util.List;

public interface PlayerListener {
    default public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    default public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    default public void onPlayerError(PlaybackError error) {
    }

    /**
     * Carries a single PositionInfo plus a reason; onPositionDiscontinuityInfo below delivers both
     * the old and the new PositionSnapshot instead.
     */
    default public void onPositionDiscontinuity(PositionInfo positionInfo, int reason) {
    }

    default public void onVideoSizeChanged(int width, int height) {
    }

    default public void onLoadingChanged(boolean isLoading) {
    }

    default public void onTracksChanged(TrackGroups trackGroups) {
    }

    default public void onRepeatModeChanged(int repeatMode) {
    }

    default public void onAudioAttributesChanged(AudioAttributes2 attributes) {
    }

    default public void onTrackSelectionChanged(TrackSelection trackSelection) {
    }

    default public void onIsPlayingChanged(boolean isPlaying) {
    }

    /**
     * The int parameter named playbackState comes before the playWhenReady flag; keep this order
     * when implementing or calling.
     */
    default public void onPlayWhenReadyChanged(int playbackState,
                                               boolean playWhenReady) {
    }

    default public void onVolumeChanged(float volume) {
    }

    default public void onPlaybackStateChanged(int playbackState) {
    }

    default public void onDeviceVolumeChanged(int volume) {
    }

    default public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    default public void onCues(CueGroup cueGroup) {
    }

    default public void onMetadata(Metadata metadata) {
    }

    default public void onPositionDiscontinuityInfo(int reason, PositionSnapshot oldPosition, PositionSnapshot newPosition) {
    }

    default public void onMediaItemTransition(MediaItem2 mediaItem) {
    }

    default public void onTimelineChanged(Timeline timeline, int reason) {
    }

    default public void onAvailableCommandsChanged(Commands availableCommands) {
    }

    default public void onPlaybackSuppressionReasonChanged(int reason) {
    }

    /**
     * Receives the same Commands type as onAvailableCommandsChanged.
     */
    default public void onEvents(Commands events) {
    }

    default public void onRenderedFirstFrame() {
    }

    default public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    /**
     * Takes a raw List, unlike onCues, which takes a CueGroup.
     */
    default public void onCueList(List cues) {
    }

    /**
     * The reason comes first, then a boolean named isPlaying.
     */
    default public void onPlayWhenReadyReasonChanged(int reason,
                                                     boolean isPlaying) {
    }
}
