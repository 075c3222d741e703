/*
 * Detects playback that stays suppressed for the same reason for at least minStallMs, and stops
 * the player with a timeout error. check is called repeatedly. It starts or restarts timing when
 * the suppression reason changes, and schedules message 4 on the handler for the deadline. The
 * stall state and start time carry over between calls.
 */
package unnamed;

import android.os.SystemClock;

public final class PlaybackStallWatcher {
    /**
     * The suppression reason being timed. A different reason restarts the clock.
     */
    public int lastState;
    public boolean stallActive;
    public long stallStartTimeMs;
    public final PlayerHolder playerHolder;
    public final int minStallMs;

    public PlaybackStallWatcher(PlayerHolder playerHolder, int minStallMs) {
        this.playerHolder = playerHolder;
        this.minStallMs = minStallMs;
    }

    public void check() {
        MessageHandler onNetworkStalled = (MessageHandler) playerHolder.handler;
        VideoRenderer player = (VideoRenderer) playerHolder.player;
        int activeState = player.getSuppressionReason();
        // When the player is not trying to play, is in state 1 or 4, or reports reason 0 or 1,
        // there is no stall. A scheduled message is cancelled only if timing was active.
        if (!player.getPlayWhenReady() || player.getPlaybackState() == 1 || player.getPlaybackState() == 4 || activeState == 0 || activeState == 1) {
            if (stallActive) {
                onNetworkStalled.removeMessages(4);
            }
            this.stallActive = false;
            return;
        }
        ((ClockSource) playerHolder.clock).getClass();
        // Uses elapsedRealtime, so wall-clock changes don't shorten or stretch a stall.
        long now = SystemClock.elapsedRealtime();
        if (stallActive && lastState == activeState) {
            // For example, with minStallMs 5000, a stall that started at 1000 fails at now 6200,
            // since 5200 is at least 5000.
            if (now - stallStartTimeMs >= minStallMs) {
                ((VideoSurfaceListener) playerHolder.listener).view.stopWithError(new Commands(2, new TimeoutError(4, minStallMs), 1003));
            }
        } else {
            stallActive = true;
            stallStartTimeMs = now;
            lastState = activeState;
            // Any pending message is removed before a new one is scheduled, so each stall has only
            // one deadline message queued.
            onNetworkStalled.removeMessages(4);
            onNetworkStalled.sendMessageDelayed(4, minStallMs);
        }
    }
}
