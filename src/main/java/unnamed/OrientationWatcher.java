/*
 * Watches the device orientation after OrientationLockAction has requested portrait: once the
 * device is held upright (within 30 degrees of portrait) it stops listening and hands the screen
 * back to the user's rotation (full-user orientation), unless auto-rotate is flagged off.
 */
package unnamed;

import android.app.Activity;
import android.view.OrientationEventListener;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OrientationWatcher extends OrientationEventListener {
    public final Activity activity;
    public final AtomicBoolean autoRotateDisabled;

    public OrientationWatcher(Activity activity, AtomicBoolean autoRotateDisabled) {
        super(activity);
        this.activity = activity;
        this.autoRotateDisabled = autoRotateDisabled;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        if (orientation <= 30 || orientation >= 330) {
            disable();
            if (!this.autoRotateDisabled.get()) {
                this.activity.setRequestedOrientation(13);
            }
        }
    }
}
