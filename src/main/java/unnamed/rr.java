/*
 * The failure callback of a note's image (NoteMediaComposables.renderMedia hands it to the loaders:
 * kind 3 to the GIF view, kind 4 to the image loader). It records why the media shows a banner
 * instead of itself: with Tor required (the Tor-enabled local) a failed fetch is one held back by
 * Tor, otherwise the media is broken. The recorded state also stops the loader being asked again
 * and makes a tap open the url outside the app.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class rr implements Function1 {
    public final boolean torEnabled;
    public final MutableState status;
    public final byte kind;

    public rr(boolean torEnabled, MutableState status, byte kind) {
        this.torEnabled = torEnabled;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object failure) {
        switch (this.kind) {
            case 3:
            case 4:
                this.status.setValue(this.torEnabled ? MediaState.TOR_BLOCKED : MediaState.BROKEN);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("rr kind " + this.kind);
        }
    }
}
