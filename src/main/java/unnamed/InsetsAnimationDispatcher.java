/*
 * Walks a view tree to deliver each phase of a window-insets animation (prepare, start, progress,
 * finish) to callbacks stored as view tags. Each walk calls the view's own callback first and then
 * recurses into ViewGroup children, unless that callback's dispatchMode is 0, which stops the walk
 * below it. Start also records lastInsets on every callback, and progress feeds each callback's
 * output insets down to its descendants.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import com.melneno.app.R;

import java.util.List;

public final class InsetsAnimationDispatcher extends InterpolatedTimer {
    /**
     * Control points (0, 1.1) and (0, 1) make the curve rise slightly above 1 before settling at
     * 1.
     */
    public static final PathInterpolator overshootInterpolator = new PathInterpolator(0.0f, 1.1f, 0.0f, 1.0f);
    public static final InsetsPolicy defaultPolicy = new InsetsPolicy((byte) 0);
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(1.5f);
    public static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator(1.5f);

    public static void prepareViewTree(InsetsAnimation insetsAnimation, View view) {
        InsetsAnimationCallback callback = getCallback(view);
        if (callback != null) {
            callback.prepare(insetsAnimation);
            if (callback.dispatchMode == 0) {
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                prepareViewTree(insetsAnimation, viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * Unlike the other walks, a dispatchMode of 0 does not stop recursion here: descendants still
     * receive lastInsets, but z is passed as true so their start call is skipped.
     */
    public static void startViewTree(View view, InsetsAnimation insetsAnimation, InsetsCompat insetsCompat, boolean z) {
        boolean z2 = z;
        InsetsAnimationCallback callback = getCallback(view);
        if (callback != null) {
            callback.lastInsets = insetsCompat;
            if (!z) {
                callback.start(insetsAnimation);
                // Once this callback has started, z2 turns true only for dispatchMode 0; otherwise
                // the children are started too.
                z2 = callback.dispatchMode == 0;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                startViewTree(viewGroup.getChildAt(i), insetsAnimation, insetsCompat, z2);
            }
        }
    }

    public static void progressViewTree(View view, InsetsCompat insetsCompat, List list) {
        InsetsAnimationCallback callback = getCallback(view);
        if (callback != null) {
            // Each callback may replace the insets, and the replaced value, not the original, is
            // what its children see.
            insetsCompat = callback.progress(insetsCompat, list);
            if (callback.dispatchMode == 0) {
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                progressViewTree(viewGroup.getChildAt(i), insetsCompat, list);
            }
        }
    }

    public static void finishViewTree(View view, InsetsAnimation insetsAnimation, PtsTimestampAdjuster ptsTimestampAdjuster) {
        InsetsAnimationCallback callback = getCallback(view);
        if (callback != null) {
            callback.finish(insetsAnimation, ptsTimestampAdjuster);
            if (callback.dispatchMode == 0) {
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                finishViewTree(viewGroup.getChildAt(i), insetsAnimation, ptsTimestampAdjuster);
            }
        }
    }

    /**
     * Callbacks live in the R.id.tag_window_insets_animation_callback tag inside an
     * InsetsCallbackHolder; any other tag value, or none, means this view is skipped but its
     * children are still visited.
     */
    public static InsetsAnimationCallback getCallback(View view) {
        Object tag = view.getTag(R.id.tag_window_insets_animation_callback);
        if (tag instanceof InsetsCallbackHolder) {
            return ((InsetsCallbackHolder) tag).callback;
        }
        return null;
    }

    public InsetsAnimationDispatcher(int i, Interpolator interpolator, long j) {
        super(i, interpolator, j);
    }
}
