/*
 * Watchdog for a player that should be playing: it records the time when a state code is first
 * seen and schedules message 4 after interval. A later call that finds the same state once
 * interval has passed reports a stuck-player error. When the player should not be playing, any
 * pending message is cancelled.
 */
package unnamed;

import android.os.SystemClock;

public final class ThrottledRefresher {

    public final PlaybackContext host;
    public final int interval;
    public boolean pending;
    public long lastTime;
    public int lastState;

    public ThrottledRefresher(PlaybackContext host, int interval) {
        this.host = host;
        this.interval = interval;
    }

    public final void refreshIfChanged() {
        PlaybackContext h = host;
        MessageHandler target = (MessageHandler) h.handler;
        PlayerImpl player = (PlayerImpl) h.player;
        int state = player.getStateCode();
        // Counts as playing when play-when-ready is set, the playback state is neither 1 nor 4,
        // and the state code is neither 0 nor 1.
        boolean play = player.getPlayWhenReady()
                && player.getPlaybackState() != 1
                && player.getPlaybackState() != 4
                && state != 0
                && state != 1;

        if (play) {
            long now = SystemClock.elapsedRealtime();

            if (pending && lastState == state) {
                // Same state for too long: report the player as stuck
                if (now - lastTime >= interval) {
                    PlayerCore ap = (PlayerCore) h.core;
                    StuckPlayerError callback = new StuckPlayerError(4, interval);
                    ap.internalPlayer.handleError(new PlaybackError(2, callback, 1003));
                }
            } else {
                // A new or changed state starts a fresh timing window and replaces any queued
                // message 4.
                pending = true;
                lastTime = now;
                lastState = state;
                target.removeMessages(4);
                target.sendEmptyMessageDelayed(4, interval);
            }
        } else {
            // Clearing pending makes the next playing call start a fresh timing window.
            if (pending) {
                target.removeMessages(4);
            }
            pending = false;
        }
    }
}
