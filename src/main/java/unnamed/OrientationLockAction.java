/*
 * Locks the activity's screen orientation when enabled and then either watches the sensor or
 * unlocks it straight away. It notifies an optional LockCallback first, then requests portrait
 * orientation. If the device can report orientation, an OrientationWatcher sharing the
 * autoRotateDisabled flag takes over. Otherwise the activity goes to full-user orientation, unless
 * auto-rotate is flagged off.
 */
package unnamed;

import android.app.Activity;
import android.view.OrientationEventListener;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class OrientationLockAction implements DisposableEffectResult {
    public final boolean enabled;
    public final Ref.ObjectRef callbackHolder;
    public final Activity activity;
    /**
     * Shared flag, also given to OrientationWatcher. When it is true, the no-sensor path keeps the
     * portrait lock.
     */
    public final AtomicBoolean autoRotateDisabled;

    public OrientationLockAction(boolean enabled, Ref.ObjectRef callbackHolder, Activity activity, DisposableEffectScope actionContext, AtomicBoolean autoRotateDisabled) {
        this.enabled = enabled;
        this.callbackHolder = callbackHolder;
        this.activity = activity;
        this.autoRotateDisabled = autoRotateDisabled;
    }

    @Override
    public void dispose() {
        if (this.enabled) {
            if (this.callbackHolder != null && this.callbackHolder.element != null) {
                ((Function0) this.callbackHolder.element).invoke();
            }
            Activity activity = this.activity;
            if (activity != null) {
                activity.setRequestedOrientation(1);
            }
            if (activity != null) {
                OrientationEventListener orientationEventListener = new OrientationWatcher(activity, this.autoRotateDisabled);
                // An OrientationWatcher that can't detect orientation is dropped, and the code
                // falls through to the direct unlock.
                if (!orientationEventListener.canDetectOrientation()) {
                    orientationEventListener = null;
                }
                if (orientationEventListener != null) {
                    orientationEventListener.enable();
                    // Returning here leaves portrait requested, and the enabled watcher handles
                    // any later change.
                    return;
                }
                if (!this.autoRotateDisabled.get()) {
                    activity.setRequestedOrientation(13);
                }
            }
        }
    }
}
