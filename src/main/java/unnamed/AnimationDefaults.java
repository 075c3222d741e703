/*
 * Picks a tween for animating an Animatable to a target Dimension, based on which spec types the
 * two session-state arguments are, and snaps instantly when no tween applies. The three shared
 * TweenSpecs are built once in the static block.
 */
package unnamed;

public abstract class AnimationDefaults {
    public static final TweenSpec fastSpec;
    public static final TweenSpec slowSpec;
    public static final TweenSpec defaultSpec;

    static {
        // fastSpec uses linear easing; slowSpec and defaultSpec share this cubic curve and differ
        // only in their first argument, 150 versus 120.
        CubicBezierEasing easing = new CubicBezierEasing(0.4f, 0.0f, 0.6f, 1.0f);
        fastSpec = new TweenSpec(120, 0, LinearEasing.INSTANCE);
        slowSpec = new TweenSpec(150, 0, easing);
        defaultSpec = new TweenSpec(120, 0, easing);
    }

    public static final Object animate(Animatable animatable, float f, SessionState2 sessionState, SessionState2 sessionState2, ContinuationImpl continuationImpl) {
        TweenSpec animationSpec;
        // The second state takes priority: when it is non-null the first is ignored entirely, and
        // a non-matching type yields a snap even if the first would have matched.
        if (sessionState2 != null) {
            if ((sessionState2 instanceof SpringSpec) || (sessionState2 instanceof KeyframesSpec) || (sessionState2 instanceof RepeatableSpec) || (sessionState2 instanceof InfiniteRepeatableSpec)) {
                animationSpec = fastSpec;
            } else {
                animationSpec = null;
            }
        } else if (sessionState != null) {
            if ((sessionState instanceof SpringSpec) || (sessionState instanceof KeyframesSpec)) {
                animationSpec = slowSpec;
            } else if (sessionState instanceof RepeatableSpec) {
                animationSpec = defaultSpec;
            } else if (sessionState instanceof InfiniteRepeatableSpec) {
                animationSpec = slowSpec;
            } else {
                animationSpec = null;
            }
        } else {
            animationSpec = null;
        }
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (animationSpec != null) {
            Object animate = Animatable.animate(animatable, new Dimension(f), animationSpec, continuationImpl, 12);
            // A COROUTINE_SUSPENDED result is returned unchanged so the caller suspends; any other
            // result completes with Unit.
            if (animate == coroutineSingletons) {
                return animate;
            }
        } else {
            Object snapTo = animatable.snapTo(continuationImpl, new Dimension(f));
            if (snapTo == coroutineSingletons) {
                return snapTo;
            }
        }
        return Unit.INSTANCE;
    }
}
