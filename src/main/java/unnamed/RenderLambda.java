/*
 * Two-mode composable body chosen by kind. Kind 0 wraps a kind-1 copy that shares the same scope
 * and content, and hands it to CoroutineUtils.e. Kind 1 builds a modifier chain and emits one
 * layout node that runs the current content lambda inside it. Both modes do no work and call Q
 * when N returns false; N is given bit 0 of the changed flags and whether the low two bits differ
 * from 2.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.window.PopupLayout;
import androidx.compose.runtime.CompositionLocalMap;

public final class RenderLambda implements Function2 {
    public final byte kind;
    public final PopupLayout scope;
    public final MutableState content;

    public RenderLambda(PopupLayout scope, MutableState content, byte kind) {
        this.kind = kind;
        this.scope = scope;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) o;
                int changed = ((Integer) o2).intValue();
                Unit unit = Unit.INSTANCE;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The wrapper is keyed by 1022273628 through ComposeUtils.I. The inner lambda
                    // is rebuilt on every pass but reuses the same scope and content, so both
                    // modes read the same state.
                    CoroutineUtils.e(yh.b.a(Boolean.TRUE), ComposeUtils.I(1022273628, new RenderLambda(scope, content, (byte) 1), composer), composer, 56);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer2 = (Composer) o;
                int changed2 = ((Integer) o2).intValue();
                Unit unit2 = Unit.INSTANCE;
                if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    // Each value read by K is replaced and stored with g0 only when it equals
                    // Sentinels.a, so the h2 and uf.c values are created once. The rh value is
                    // also rebuilt whenever h reports that scope changed.
                    Object contentModifier = composer2.rememberedValue();
                    Object obj = Composer.Companion.getEmpty();
                    if (contentModifier == obj) {
                        contentModifier = new h2((byte) 17);
                        composer2.updateRememberedValue(contentModifier);
                    }
                    Function1 scrollModifier = (Function1) contentModifier;
                    Modifier m = Modifier.Companion;
                    Modifier modifier = SemanticsModifierKt.semantics(m, false, scrollModifier);
                    boolean scopeChanged = composer2.changedInstance(scope);
                    Object scale = composer2.rememberedValue();
                    if (scopeChanged || scale == obj) {
                        scale = new rh(scope, (byte) 0);
                        composer2.updateRememberedValue(scale);
                    }
                    // The second argument to AlphaKt.alpha is 1.0f while scope.getCanCalculatePosition()
                    // holds and 0.0f otherwise, and it is read again on every pass.
                    Modifier scaled = AlphaKt.alpha(GraphicsLayerModifierKt.graphicsLayer(modifier, (Function1) scale), scope.getCanCalculatePosition() ? 1.0f : 0.0f);
                    Function2 value = (Function2) content.getValue();
                    Object contentMeasurePolicy = composer2.rememberedValue();
                    if (contentMeasurePolicy == obj) {
                        contentMeasurePolicy = uf.c;
                        composer2.updateRememberedValue(contentMeasurePolicy);
                    }
                    IntrinsicMeasurePolicy intrinsicMeasurePolicy = (IntrinsicMeasurePolicy) contentMeasurePolicy;
                    // Node emission keeps a fixed order: Z, then k or j0 depending on S, then the
                    // four U writes with O between them, then the content call, and p(true) last.
                    int keyHash = composer2.getCompoundKeyHash();
                    CompositionLocalMap locals = composer2.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer2, scaled);
                    ComposeUiNode.Companion.getClass();
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer2.useNode();
                    }
                    ComposeHelpers.set(DefaultsHolder.S, composer2, intrinsicMeasurePolicy);
                    ComposeHelpers.set(DefaultsHolder.R, composer2, locals);
                    Integer keyHashValue = keyHash;
                    ComposeHelpers.set(DefaultsHolder.T, composer2, keyHashValue);
                    ComposeHelpers.initNode(composer2);
                    ComposeHelpers.set(DefaultsHolder.Q, composer2, materialized);
                    value.invoke(composer2, 0);
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit2;
        }
    }
}
