/*
 * One-argument lambda whose kind byte chooses what it computes from three stored objects. Kinds 0
 * and 1 map a transition phase to an alpha or a scale, and any other kind builds an
 * AnimationBinding. The stored fields change role by kind: owner is cast to ExitSpec in kinds 0
 * and 1 but to AnimatedTarget otherwise.
 */
package unnamed;

public final class ValueSelector extends LambdaBase implements vr1 {
    public final byte kind;
    public final Object owner;
    public final Object state;
    public final Object theme;

    public ValueSelector(Object obj, Object obj2, Object obj3, byte kind) {
        super(1);
        this.kind = kind;
        this.owner = obj;
        this.state = obj2;
        this.theme = obj3;
    }

    @Override
    public final Object invoke(Object input) {
        float scale;
        byte kind = this.kind;
        Object object = this.theme;
        Object state = this.state;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                TransitionPhase state3 = (TransitionPhase) input;
                int ordinal = state3.ordinal();
                // Ordinal 0 uses the exit spec's fade alpha, or 1 when it has none. Ordinal 1 is
                // always 1. Ordinal 2 uses the enter spec's alpha, falling back to the
                // TargetValues alpha. Other ordinals call o63.v() and return null.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            o63.v();
                            return (Float) null;
                        }
                        FadeSpec zoomDelta = ((EnterSpec) state).data.fade;
                        if (zoomDelta != null) {
                            scale = zoomDelta.alpha;
                        } else {
                            scale = ((TargetValues) object).alpha;
                        }
                    } else {
                        scale = 1f;
                    }
                } else {
                    FadeSpec zoomDelta3 = ((ExitSpec) owner).data.fade;
                    if (zoomDelta3 != null) {
                        scale = zoomDelta3.alpha;
                    } else {
                        scale = 1f;
                    }
                }
                return scale;
            }
            case 1: {
                TransitionPhase state2 = (TransitionPhase) input;
                int ordinal = state2.ordinal();
                if (ordinal != 0) {
                    // Same phase mapping as kind 0, applied to scale specs: ordinal 2 with no
                    // enter scale uses TargetValues.scale, and ordinal 0 with no exit scale uses
                    // 1.
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            o63.v();
                            return (Float) null;
                        }
                        ScaleSpec scaleValue3 = ((EnterSpec) state).data.scale;
                        if (scaleValue3 != null) {
                            scale = scaleValue3.scale;
                        } else {
                            scale = ((TargetValues) object).scale;
                        }
                    } else {
                        scale = 1f;
                    }
                } else {
                    ScaleSpec initialScaleValue = ((ExitSpec) owner).data.scale;
                    if (initialScaleValue != null) {
                        scale = initialScaleValue.scale;
                    } else {
                        scale = 1f;
                    }
                }
                return scale;
            }
            default: {
                LayoutInput down2 = (LayoutInput) input;
                AnimatedTarget first2 = (AnimatedTarget) owner;
                ValueAnimation click2 = (ValueAnimation) object;
                AnimationBinding next = new AnimationBinding(first2, state, click2, (byte) 0);
                return next;
            }
        }
    }
}
