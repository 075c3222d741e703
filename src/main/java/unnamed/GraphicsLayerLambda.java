/*
 * Drives a graphics layer's alpha, scale and transform origin, in one of two kinds fixed by the
 * constructor used. Kind 0 runs against a LayerScope. It multiplies optional base values by the
 * animated tracks while the shared LayerAnimationState is active, records the results in that
 * state and sets them on the layer. Kind 1 maps a VisibilityPhase to the origin to use, taking it
 * from the enter or exit scale spec, from the given fallback, or from the origin kind 0 last
 * recorded. Phase 2 can read animationState.origin, so it sees only what kind 0 stored while the
 * state was active.
 */
package unnamed;

public final class GraphicsLayerLambda extends ArityLambda implements UnaryFunction {
    public final byte kind;
    public final LayerAnimationState animationState;
    /**
     * The three Object fields are reused by kind: for kind 0 they hold the alpha, scale and origin
     * sources; for kind 1 they hold the fallback Origin, the enter Holder and the exit Scope.
     */
    public final Object alphaSource;
    public final Object scaleSource;
    public final Object offsetSource;

    public GraphicsLayerLambda(LayerAnimationState animationState, AnimatedValue alpha, AnimatedValue scale,
            AnimatedValue origin) {
        super(1);
        this.kind = 0;
        this.animationState = animationState;
        this.alphaSource = alpha;
        this.scaleSource = scale;
        this.offsetSource = origin;
    }

    public GraphicsLayerLambda(Origin fallbackOrigin, Holder enter, Scope exit, LayerAnimationState animationState) {
        super(1);
        this.kind = 1;
        this.alphaSource = fallbackOrigin;
        this.scaleSource = enter;
        this.offsetSource = exit;
        this.animationState = animationState;
    }

    @Override
    public final Object invoke(Object arg) {
        byte kind = this.kind;
        Object scaleSource = this.scaleSource;
        Object alphaSource = this.alphaSource;
        LayerAnimationState animationState = this.animationState;
        int scaleAnimated = 1;
        Object offsetSource = this.offsetSource;
        switch (kind) {
            case 0:
                {
                    LayerScope layer = (LayerScope) arg;
                    ValueState alphaState = (ValueState) alphaSource;
                    float one = 1.0F;
                    // A missing source counts as 1, so only the animated factor applies.
                    float alphaBase = alphaState != null ? ((Number) alphaState.getValue()).floatValue() : 1.0F;
                    LayerTracks tracks = animationState.tracks;
                    FloatAnimation scaleAnim = (FloatAnimation) tracks.scaleAnim;
                    // Example: base 0.5, an active state and an enabled alpha track at 0.4 give
                    // 0.2; inactive or disabled leaves 0.5.
                    float alpha = alphaBase
                            * (animationState.isActive()
                                    && ((Boolean) ((MutableCell) tracks.alphaEnabled).getValue()).booleanValue()
                                            ? ((FloatAnimation) tracks.alphaAnim).currentValue() : 1.0F);
                    // Values are recorded only while active, so the state keeps the last animated
                    // values once it stops.
                    if (animationState.isActive()) {
                        animationState.alpha = alpha;
                    }
                    layer.setAlpha(alpha);
                    ValueState scaleState = (ValueState) scaleSource;
                    float scaleBase = scaleState != null ? ((Number) scaleState.getValue()).floatValue() : 1.0F;
                    if (!animationState.isActive() || !(Boolean) ((MutableCell) tracks.scaleEnabled).getValue()) {
                        scaleAnimated = 0;
                    }
                    float scale = scaleBase * (scaleAnimated != 0 ? scaleAnim.currentValue() : one);
                    if (animationState.isActive()) {
                        animationState.scale = scale;
                        if (scaleAnimated != 0) {
                            scaleAnim.currentValue();
                        }
                        if (scaleAnimated != 0) {
                            // The FloatAnimatable is created on first need and kept in the state;
                            // each call retargets it to the new scale in a scope built from a
                            // child of parentJob.
                            FloatAnimatable animator = animationState.scaleAnimator;
                            if (animator == null) {
                                animator = new FloatAnimatable(false);
                                animationState.scaleAnimator = animator;
                            }
                            TaskDispatcher dispatcher = DispatcherDefaults.DEFAULT;
                            animator.animateTo(Scopes.scopeOf(Jobs.child(animationState.parentJob)), scale);
                        }
                    }
                    layer.setScaleX(scale);
                    layer.setScaleY(scale);
                    ValueState originState = (ValueState) offsetSource;
                    long origin;
                    // The origin falls back to CENTER without a source, and an enabled origin
                    // track replaces it outright instead of multiplying.
                    if (originState != null) {
                        origin = ((Origin) originState.getValue()).packedValue;
                    } else {
                        origin = Origin.CENTER;
                    }
                    if (animationState.isActive() && (Boolean) ((MutableCell) tracks.originEnabled).getValue()) {
                        origin = ((Origin) ((MutableCell) tracks.originValue).getValue()).packedValue;
                    }
                    if (animationState.isActive()) {
                        animationState.origin = origin;
                    }
                    layer.setTransformOrigin(origin);
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    VisibilityPhase phase = (VisibilityPhase) arg;
                    Scope exit = (Scope) offsetSource;
                    int ordinal = phase.ordinal();
                    Origin result = null;
                    // Phase 0 prefers the enter scale origin, then the exit one. Phase 1 uses the
                    // fallback origin. Phase 2 uses the exit scale origin or else the last
                    // recorded origin. Any other ordinal goes to Failures.unreachable.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                Failures.unreachable();
                                return result;
                            }
                            ScaleSpec exitScale = exit.data.scale;
                            long value = exitScale != null ? exitScale.origin : animationState.origin;
                            result = new Origin(value);
                        } else {
                            result = (Origin) alphaSource;
                        }
                    } else {
                        ScaleSpec enterScale = ((Holder) scaleSource).data.scale;
                        if (enterScale != null) {
                            long value = enterScale.origin;
                            result = new Origin(value);
                        } else {
                            ScaleSpec exitScale = exit.data.scale;
                            if (exitScale != null) {
                                long value = exitScale.origin;
                                result = new Origin(value);
                            }
                        }
                    }
                    // Whatever was found is rewrapped, and a null result becomes CENTER, so phases
                    // 0 to 2 never return null.
                    long value = result != null ? result.packedValue : Origin.CENTER;
                    result = new Origin(value);
                    return result;
                }
        }
    }
}
