/*
 * Attach-state listener whose kind byte picks one of three behaviours. Kind 0 registers a
 * ComponentHolder's callbacks with the application context on attach and removes them on detach,
 * and the registered flag prevents double registration or removal. Kind 1 releases a
 * PoolingContainer's resources on detach unless some ancestor view is tagged as a pooling
 * container. Any other kind detaches the listener and passes null to the target's g.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import com.melneno.app.R;

import java.util.Iterator;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    public final Object target;
    /**
     * 0 for component callbacks, 1 for pooling containers, anything else for the self-removing
     * case; target must match the chosen kind or the cast fails.
     */
    public final byte kind;

    public ViewAttachListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void onAttachHook(View v) {}

    private final void onDetachHook(View v) {}

    @Override
    public void onViewAttachedToWindow(View view) {
        // Only kind 0 does anything on attach.
        if (kind != 0) {
            return;
        }
        ComponentHolder holder = (ComponentHolder) target;
        Context context = view.getContext();
        if (!holder.registered) {
            // The application context is used on both sides so that unregister matches the object
            // that was registered.
            context.getApplicationContext().registerComponentCallbacks(holder.callbacks);
            holder.registered = true;
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        switch (kind) {
            case 0:
                ComponentHolder holder = (ComponentHolder) target;
                Context context = view.getContext();
                if (holder.registered) {
                    context.getApplicationContext().unregisterComponentCallbacks(holder.callbacks);
                    holder.registered = false;
                }
                break;
            case 1:
                PoolingContainer container = (PoolingContainer) target;
                // Walks up through every parent, not just the direct one.
                Iterator it = SequenceUtils.generateSequence(container.getParent(), ParentLookup.INSTANCE).iterator();
                while (it.hasNext()) {
                    ViewParent parent = (ViewParent) it.next();
                    if (!(parent instanceof View)) {
                        continue;
                    }
                    Object tag = ((View) parent).getTag(R.id.is_pooling_container_tag);
                    Boolean flag = tag instanceof Boolean ? (Boolean) tag : null;
                    // A tag that is missing or not a Boolean counts as false, so only an explicit
                    // true stops the release.
                    if (flag != null && flag) {
                        return;
                    }
                }
                container.releaseResources();
                break;
            default:
                // Removing itself first means this listener runs its detach action once.
                view.removeOnAttachStateChangeListener(this);
                ((hg6) target).g(null);
                break;
        }
    }
}
