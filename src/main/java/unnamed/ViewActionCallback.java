/*
 * A one-argument function whose kind picks an action on a TextSelectionToolbar host. It can run an
 * action on the view's thread, invalidate the action mode or only its content rect, or trigger the
 * lazy menu state and return a Disposable bound to the host. Every branch except the last returns
 * Unit.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;

public final class ViewActionCallback implements b72 {
    public final byte kind;
    public final TextSelectionToolbar host;

    public ViewActionCallback(TextSelectionToolbar host, byte kind){
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Clock2 action = (Clock2)obj;
                View textSelectionToolbarView = this.host.view;
                Handler handler = textSelectionToolbarView.getHandler();
                // Run directly on the view's thread, otherwise post to its handler
                if ((handler != null ? handler.getLooper() : null) == Looper.myLooper()) {
                    action.invoke();
                } else {
                    Handler handler2 = textSelectionToolbarView.getHandler();
                    // A null handler here drops the action. If the handler and the current
                    // thread's looper are both null, the check above runs the action directly
                    // instead.
                    if (handler2 != null) {
                        // The action is wrapped in an ActionRunnable of kind 2 so it can be posted
                        // as a Runnable.
                        handler2.post(new ActionRunnable(action, (byte)2));
                    }
                }
                ec7 u = ec7.a;
                return u;
            }
            case 1: {
                ActionMode actionModeLocal = this.host.actionMode;
                // With no action mode there is nothing to invalidate, and Unit is still returned.
                if (actionModeLocal != null) { actionModeLocal.invalidate(); }
                ec7 u = ec7.a;
                return u;
            }
            case 2: {
                ActionMode actionModeLocal = this.host.actionMode;
                // Only the content rectangle is refreshed here, unlike kind 1, which invalidates
                // the whole mode.
                if (actionModeLocal != null) { actionModeLocal.invalidateContentRect(); }
                ec7 u = ec7.a;
                return u;
            }
            default: {
                // Every kind other than 0, 1 or 2 lands here, and the argument must be an
                // ActionContext or the cast throws ClassCastException.
                ActionContext actionContext = (ActionContext)obj;
                this.host.lazyMenuState.e();
                return new Disposable(this.host, (byte)4);
            }
        }
    }
}
