/*
 * Mutable holder pairing an Android Handler with a ViewCallback; both start null.
 */
package unnamed;

import android.os.Handler;

public final class ViewHandlerHolder {
    public Handler handler;
    public ViewCallback callback;
}
