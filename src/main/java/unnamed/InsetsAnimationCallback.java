/*
 * Adapts the platform insets animation callback to a pi0 callback, wrapping each platform
 * animation in an nm7 state that lives in a map from onPrepare or onStart until onEnd. onProgress
 * refreshes each state's fraction and passes the running states to the callback, and onEnd
 * forwards before removing the map entry. The dispatch mode given to the platform comes from
 * callback.o.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {

    /**
     * A read-only view over animations, created once, so the callback always receives the same
     * list object, refilled on every progress frame.
     */
    public List animationsView;
    public final pi0 callback;
    public final HashMap animationStates = new HashMap();
    public ArrayList animations;


    public InsetsAnimationCallback(pi0 callback) {
        super(callback.o);
        this.callback = callback;
    }

    /**
     * Creates and caches a state on first sight of an animation, so every callback for the same
     * animation sees the same nm7.
     */
    public final nm7 getState(WindowInsetsAnimation windowInsetsAnimation) {
        HashMap hashMap = this.animationStates;
        nm7 animationState = (nm7) hashMap.get(windowInsetsAnimation);
        if (animationState == null) {
            animationState = new nm7(0, null, 0L);
            animationState.a = new lm7(windowInsetsAnimation);
            hashMap.put(windowInsetsAnimation, animationState);
        }
        return animationState;
    }

    public final void onEnd(WindowInsetsAnimation animation) {
        pi0 animationCallback = this.callback;

        animationCallback.e(getState(animation));
        // Removed only after e runs, so the callback still receives the live state.
        this.animationStates.remove(animation);
    }

    public final void onPrepare(WindowInsetsAnimation animation) {
        pi0 animationCallback = this.callback;

        animationCallback.f(getState(animation));
    }

    public final WindowInsets onProgress(WindowInsets windowInsets, List list) {
        pi0 animationCallback = this.callback;
        ArrayList arrayList = this.animations;
        if (arrayList == null) {
            ArrayList arrayList2 = new ArrayList(list.size());
            this.animations = arrayList2;
            this.animationsView = Collections.unmodifiableList(arrayList2);
        } else {
            arrayList.clear();
        }
        // Walks the platform list backwards, so the list passed on holds the states in reverse
        // platform order. Each fraction is updated before its state is added.
        for (int size = list.size() - 1; -1 < size; size--) {
            WindowInsetsAnimation windowInsetsAnimation = (WindowInsetsAnimation) list.get(size);
            nm7 state = getState(windowInsetsAnimation);
            float fraction = windowInsetsAnimation.getFraction();
            state.a.e(fraction);
            this.animations.add(state);
        }
        return animationCallback.g(in7.c(windowInsets, null), this.animationsView).b();
    }

    public final WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation windowInsetsAnimation, WindowInsetsAnimation.Bounds bounds) {
        pi0 animationCallback = this.callback;

        nm7 state = getState(windowInsetsAnimation);
        va5 va = new va5(bounds);
        va5 va1 = animationCallback.h(state, va);
        va1.getClass();
        h3.C();
        // The pi0 callback may replace the bounds. The va5 it returns is converted back into
        // platform Bounds from its p and q fields.
        return h3.j(((gn2) va1.p).d(), ((gn2) va1.q).d());
    }
}
