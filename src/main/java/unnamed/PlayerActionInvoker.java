/*
 * Produces three player-bound actions chosen by the byte id. Id 0 registers a new
 * PlaybackPositionListener through the player's m field and returns a DisposeAction holding the
 * player and that listener. Id 1 attaches the player to the given i25 view. Any other id returns a
 * Disposable for the player.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerActionInvoker implements Function1 {
    public final byte $r8$classId;
    public final ExoPlayer player;

    public PlayerActionInvoker(ExoPlayer exoPlayer, byte b) {
        this.$r8$classId = b;
        this.player = exoPlayer;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                ((ActionContext) obj).getClass();
                // The context is only null-checked; the player is then cast to fr1 to reach m, so
                // an ExoPlayer of any other class throws ClassCastException.
                PlaybackPositionListener playbackPositionListener = new PlaybackPositionListener(this.player);
                ((fr1) this.player).m.a(playbackPositionListener);
                return new DisposeAction(this.player, playbackPositionListener, (byte) 12);
            case 1:
                i25 playerView = (i25) obj;
                playerView.getClass();
                playerView.setPlayer(this.player);
                return Unit.INSTANCE;
            default:
                ((ActionContext) obj).getClass();
                return new Disposable(this.player, (byte) 18);
        }
    }
}
