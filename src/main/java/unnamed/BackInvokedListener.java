/*
 * Responds to a platform back callback by calling a() on the target, whose type depends on the
 * byte: with 0 it is a z62 that may be null and is then skipped, otherwise an ao4 that must be
 * non-null.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackInvokedListener implements OnBackInvokedCallback {
    public final byte type;

    public final Object target;
    public BackInvokedListener(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onBackInvoked() {
        switch(type) {
            case 0:
                z62 action = (z62) target;
                if (action != null) {
                    action.a();
                }
                break;
            default:
                ao4 parent = (ao4) target;
                parent.a();
        }

    }

}
