/*
 * Draws a setup screen from two cases selected by which constructor was used. Case 0 emits a
 * container node, fills in its measure policy, locals, key hash and modifier, and places a wn.b
 * bar. That bar gets a ScreenPartLambdas and a case-1 SetupScreenLambda, which reuse the same
 * state, hasBack and content. A full-screen loading view is drawn on top while the ViewState is
 * loading. Case 1 draws the "setup-back" action from content unless the state is loading and
 * hasBack is set.
 */
package unnamed;

public final class SetupScreenLambda implements p72 {
    public final byte caseId;
    public final xq3 stateHolder;
    public final boolean hasBack;
    public final z62 content;

    /**
     * Argument order alone picks the case: (state, flag, content) gives case 0 and (flag, content,
     * state) gives case 1.
     */
    public SetupScreenLambda(xq3 stateHolder, boolean hasBack, z62 content) {
        this.caseId = (byte) 0;
        this.stateHolder = stateHolder;
        this.hasBack = hasBack;
        this.content = content;
    }

    public SetupScreenLambda(boolean hasBack, z62 content, xq3 stateHolder) {
        this.caseId = (byte) 1;
        this.hasBack = hasBack;
        this.content = content;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        byte id = this.caseId;
        ec7 unit = ec7.a;
        sj3 modifierCompanion = sj3.o;
        xq3 state = this.stateHolder;
        boolean hasBack = this.hasBack;
        switch (id) {
            case 0:
                t82 composer = (t82) obj;
                int changed = (Integer) changedArg;
                // When N returns false the body is skipped and Q is called instead.
                if (composer.N(changed & 1, (changed & 3) != 2)) {
                    uj0 measurePolicy = sj0.a(xv.h, z7.C, composer, 0);
                    int compositeKeyHash = Long.hashCode(composer.T);
                    nx4 localMap = composer.l();
                    vj3 modifier = vi0.g0(composer, modifierCompanion);
                    gp0.c.getClass();
                    composer.Z();
                    // S picks between creating the node with k and reusing the current one with
                    // j0, before the u32.U calls set its properties.
                    if (composer.S) {
                        composer.k(ov2.g0);
                    } else {
                        composer.j0();
                    }
                    u32.U(z7.S, composer, measurePolicy);
                    u32.U(z7.R, composer, localMap);
                    Integer keyHash = compositeKeyHash;
                    u32.U(z7.T, composer, keyHash);
                    u32.O(composer);
                    u32.U(z7.Q, composer, modifier);
                    wn.b(qp2.I(-1770460133, new ScreenPartLambdas(state, (byte) 17), composer), null, qp2.I(-683500583, new SetupScreenLambda(hasBack, this.content, state), composer), null, 0.0f, null, null, composer, 390, 250);
                    // Both branches open a group with a different key, so the p(false) that
                    // follows always closes whichever one was opened.
                    if (((ViewState) state.getValue()).loading) {
                        composer.W(-1462431762);
                        LoadingViews.FullScreenLoading(0, composer);
                    } else {
                        composer.W(1909270051);
                    }
                    composer.p(false);
                    composer.p(true);
                } else {
                    composer.Q();
                }
                return unit;
            default:
                t82 composer2 = (t82) obj;
                int changed2 = (Integer) changedArg;
                if (composer2.N(changed2 & 1, (changed2 & 3) != 2)) {
                    // The action is hidden only when loading and hasBack are both true. With
                    // hasBack false it is always drawn.
                    if (((ViewState) state.getValue()).loading && hasBack) {
                        composer2.W(274290505);
                    } else {
                        composer2.W(285937289);
                        vj3 backModifier = e11.K(modifierCompanion, "setup-back");
                        lm0 backIcon = u97.c;
                        ck.k(this.content, backModifier, false, null, null, backIcon, composer2, 1572912, 60);
                    }
                    composer2.p(false);
                } else {
                    composer2.Q();
                }
                return unit;
        }
    }
}
