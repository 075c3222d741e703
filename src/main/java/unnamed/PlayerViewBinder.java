/*
 * A one-argument callable around a shared ExoPlayer that dispatches on its kind byte. Kind 0
 * returns an Action for the player, checking only that the argument is a ScopeReceiver. Kind 1
 * creates a PlayerView from a Context, attaches the player and enables the built-in controls.
 * Other kinds attach the player to an existing PlayerView and return Unit.
 */
package unnamed;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.media3.ui.PlayerView;

public final class PlayerViewBinder implements Function1 {
    public final byte kind;
    public final ExoPlayer player;

    public PlayerViewBinder(ExoPlayer exoPlayer, byte b) {
        this.kind = b;
        this.player = exoPlayer;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object arg) {
        byte b = this.kind;
        ExoPlayer exoPlayer = this.player;
        switch (b) {
            case 0:
                ((ScopeReceiver) arg).getClass();
                return new Action(exoPlayer, (byte) 16);
            case 1:
                Context context = (Context) arg;
                context.getClass();
                PlayerView view = new PlayerView(context);
                view.setPlayer(exoPlayer);
                view.setUseController(true);
                return view;
            default:
                // This reassigns the player each time it runs, so the given view always ends up
                // showing this instance's player.
                PlayerView view2 = (PlayerView) arg;
                view2.getClass();
                view2.setPlayer(exoPlayer);
                return Unit.INSTANCE;
        }
    }
}
