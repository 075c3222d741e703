/*
 * Registers or unregisters one back-invoked callback with the dispatcher at a fixed priority,
 * tracking the state so each change happens only once. The callback type is chosen at
 * construction: one variant on API level 33 exactly and another on every other level.
 */
package unnamed;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class BackCallbackRegistration extends BackCallbackHost {
    public boolean isRegistered;
    public final OnBackInvokedDispatcher dispatcher;
    public final int priority;

    public final OnBackInvokedCallback callback;

    public BackCallbackRegistration(OnBackInvokedDispatcher dispatcher, int priority) {
        this.dispatcher = dispatcher;
        this.priority = priority;
        this.callback = Build.VERSION.SDK_INT == 33 ? new BackInvokedListener(this, (byte) 1) : new AnimatedBackCallback(this);
    }

    @Override
    public final void setCallbackEnabled(boolean enabled) {
        OnBackInvokedCallback callback = this.callback;

        // Repeated enable or disable calls are ignored through isRegistered, so the dispatcher
        // never gets a duplicate registration or an unregister for a callback it does not hold.
        if (enabled && !isRegistered) {
            dispatcher.registerOnBackInvokedCallback(priority, callback);
            isRegistered = true;


        } else {
            if (enabled || !isRegistered) {
                return;
            }

            dispatcher.unregisterOnBackInvokedCallback(callback);
            isRegistered = false;
        }
    }
}
