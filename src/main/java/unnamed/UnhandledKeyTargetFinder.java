/*
 * Depth-first search over a view tree for a view that handles unhandled key events, limited to
 * views recorded in focusedViews.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.melneno.app.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class UnhandledKeyTargetFinder {
    public static final ArrayList pendingViews = new ArrayList();

    public WeakHashMap focusedViews;

    public WeakReference rootRef;

    public SparseArray tagCache;

    public final View findUnhandledTarget(View view) {
        WeakHashMap weakHashMap = this.focusedViews;
        // A null map, or a view missing from it, ends the search for that view and its whole
        // subtree.
        if (weakHashMap == null || !weakHashMap.containsKey(view)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // Children are visited from last to first, and the first non-null result is returned.
            for (int childCount = viewGroup.getChildCount() - 1; childCount >= 0; childCount--) {
                View unhandledTarget = findUnhandledTarget(viewGroup.getChildAt(childCount));
                if (unhandledTarget != null) {
                    return unhandledTarget;
                }
            }
        }
        // The view's own listener list is checked only after all its children.
        ArrayList listeners = (ArrayList) view.getTag(R.id.tag_unhandled_key_listeners);
        if (listeners == null) {
            return null;
        }
        // When the list is non-empty, only its last entry is touched, with a null check on it,
        // before Logger2.c is called; the method still returns null.
        int last = listeners.size() - 1;
        if (last >= 0) {
            listeners.get(last).getClass();
            Logger2.c();
        }
        return null;
    }
}
