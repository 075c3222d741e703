/*
 * Forwards every content change to a signal channel as a unit value and drops the self-change flag
 * and the URI, so listeners learn only that something changed.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class SettingsObserver extends ContentObserver {
    public final SignalChannel changeListener;

    public SettingsObserver(SignalChannel changeListener, Handler handler) {
        super(handler);
        this.changeListener = changeListener;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        this.changeListener.offer(UnitValue.INSTANCE);
    }
}
