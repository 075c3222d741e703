/*
 * The failure callback of a link preview's image (kind 1, the one its creator passes): the same
 * job as the note images' rr kind 4, which it hands the failure to: with Tor required a failed
 * fetch is one held back by Tor, otherwise the image is broken; the recorded state stops the
 * image being asked for again.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;

public final class TorBlockedCallback implements Function1 {
    public final rr callback;
    public final byte kind;

    public TorBlockedCallback(boolean torEnabled, MutableState status, byte kind) {
        this.callback = new rr(torEnabled, status, (byte) 4);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object failure) {
        return this.callback.invoke(failure);
    }
}
