/*
 * Calls [onStart] when an animated image starts and [onEnd] when it ends (CoroutineTask2 kind 3).
 */
package unnamed;

public final class AnimationEndCallback extends android.graphics.drawable.Animatable2.AnimationCallback {
    public final kotlin.jvm.functions.Function0 onStart;
    public final kotlin.jvm.functions.Function0 onEnd;

    public AnimationEndCallback(kotlin.jvm.functions.Function0 onStart, kotlin.jvm.functions.Function0 onEnd) {
        this.onStart = onStart;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationStart(android.graphics.drawable.Drawable drawable) {
        onStart.invoke();
    }

    @Override
    public void onAnimationEnd(android.graphics.drawable.Drawable drawable) {
        onEnd.invoke();
    }
}
