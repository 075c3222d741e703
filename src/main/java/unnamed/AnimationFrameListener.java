/*
 * Per-frame callback that passes the frame time, together with a fixed fraction, spec, option and
 * onFrame, to DecoderSupportCache.applyFrame for the value currently held by target.
 */
package unnamed;

/** Frame callback that applies the animation step for the given frame time. */
public final class AnimationFrameListener implements Function1 {
    public final ValueHolder target;
    public final float fraction;
    public final AnimationSpec spec;
    public final AnimationOption option;
    public final Function1 onFrame;

    public AnimationFrameListener(ValueHolder valueHolder, float f, AnimationSpec asyncAnimationSpec, AnimationOption asyncAnimationOption, Function1 function1) {
        this.target = valueHolder;
        this.fraction = f;
        this.spec = asyncAnimationSpec;
        this.option = asyncAnimationOption;
        this.onFrame = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        long longValue = (Long) obj;
        Object value = this.target.value;
        // target must hold a non-null AnimatedValue when a frame arrives; a null value throws
        // NullPointerException and any other type throws ClassCastException.
        value.getClass();
        DecoderSupportCache.applyFrame((AnimatedValue) value, longValue, this.fraction, this.spec, this.option, this.onFrame);
        return Unit.INSTANCE;
    }
}
