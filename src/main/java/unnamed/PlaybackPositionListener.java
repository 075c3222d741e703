/*
 * On each timeline change, reads V from the player cast to fr1 and calls n0 with a 0-or-1 result.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlaybackPositionListener implements PlayerListener {
    public final ExoPlayer player;
    public PlaybackPositionListener(ExoPlayer player) {
        this.player = player;
    }
    @Override
    public final void onTimelineChanged(TimelineState timeline, int reason) {
        timeline.getClass();
        fr1 impl = (fr1) player;
        long playbackPosition = impl.V();
        // The result is 1 only for values from 1 to 60000. For example, 30000 gives 1, while 0 or
        // 60001 gives 0.
        impl.n0(playbackPosition >= 1 && playbackPosition < 60001 ? 1 : 0);
    }
}
