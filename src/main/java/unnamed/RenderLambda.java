/*
 * Two-mode composable body chosen by kind. Kind 0 wraps a kind-1 copy that shares the same scope
 * and content, and hands it to CoroutineUtils.e. Kind 1 builds a modifier chain and emits one
 * layout node that runs the current content lambda inside it. Both modes do no work and call Q
 * when N returns false; N is given bit 0 of the changed flags and whether the low two bits differ
 * from 2.
 */
package unnamed;

public final class RenderLambda implements p72 {
    public final byte kind;
    public final w45 scope;
    public final ComposeState2 content;

    public RenderLambda(w45 scope, ComposeState2 content, byte kind) {
        this.kind = kind;
        this.scope = scope;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (kind) {
            case 0:
                t82 composer = (t82) o;
                int changed = ((Integer) o2).intValue();
                ec7 unit = ec7.a;
                if (composer.N(changed & 1, (changed & 3) != 2)) {
                    // The wrapper is keyed by 1022273628 through ComposeUtils.I. The inner lambda
                    // is rebuilt on every pass but reuses the same scope and content, so both
                    // modes read the same state.
                    CoroutineUtils.e(yh.b.a(Boolean.TRUE), ComposeUtils.I(1022273628, new RenderLambda(scope, content, (byte) 1), composer), composer, 56);
                } else {
                    composer.Q();
                }
                return unit;
            default:
                t82 composer2 = (t82) o;
                int changed2 = ((Integer) o2).intValue();
                ec7 unit2 = ec7.a;
                if (composer2.N(changed2 & 1, (changed2 & 3) != 2)) {
                    // Each value read by K is replaced and stored with g0 only when it equals
                    // Sentinels.a, so the h2 and uf.c values are created once. The rh value is
                    // also rebuilt whenever h reports that scope changed.
                    Object contentModifier = composer2.K();
                    Object obj = Sentinels.a;
                    if (contentModifier == obj) {
                        contentModifier = new h2((byte) 17);
                        composer2.g0(contentModifier);
                    }
                    b72 scrollModifier = (b72) contentModifier;
                    NoOpModifier m = NoOpModifier.INSTANCE;
                    vj3 modifier = y16.b(m, false, scrollModifier);
                    boolean scopeChanged = composer2.h(scope);
                    Object scale = composer2.K();
                    if (scopeChanged || scale == obj) {
                        scale = new rh(scope, (byte) 0);
                        composer2.g0(scale);
                    }
                    // The second argument to vi0.B is 1.0f while scope.getCanCalculatePosition()
                    // holds and 0.0f otherwise, and it is read again on every pass.
                    vj3 scaled = vi0.B(d70.x(modifier, (b72) scale), scope.getCanCalculatePosition() ? 1.0f : 0.0f);
                    p72 value = (p72) content.getValue();
                    Object contentMeasurePolicy = composer2.K();
                    if (contentMeasurePolicy == obj) {
                        contentMeasurePolicy = uf.c;
                        composer2.g0(contentMeasurePolicy);
                    }
                    IntrinsicMeasurePolicy intrinsicMeasurePolicy = (IntrinsicMeasurePolicy) contentMeasurePolicy;
                    // Node emission keeps a fixed order: Z, then k or j0 depending on S, then the
                    // four U writes with O between them, then the content call, and p(true) last.
                    int keyHash = Long.hashCode(composer2.T);
                    ComposeState locals = composer2.l();
                    vj3 materialized = vi0.g0(composer2, scaled);
                    gp0.c.getClass();
                    composer2.Z();
                    if (composer2.S) {
                        composer2.k(ov2.g0);
                    } else {
                        composer2.j0();
                    }
                    ComposeHelpers.U(DefaultsHolder.S, composer2, intrinsicMeasurePolicy);
                    ComposeHelpers.U(DefaultsHolder.R, composer2, locals);
                    Integer keyHashValue = keyHash;
                    ComposeHelpers.U(DefaultsHolder.T, composer2, keyHashValue);
                    ComposeHelpers.O(composer2);
                    ComposeHelpers.U(DefaultsHolder.Q, composer2, materialized);
                    value.invoke(composer2, 0);
                    composer2.p(true);
                } else {
                    composer2.Q();
                }
                return unit2;
        }
    }
}
