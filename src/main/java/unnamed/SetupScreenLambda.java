/*
 * Draws a setup screen from two cases selected by which constructor was used. Case 0 emits a
 * container node, fills in its measure policy, locals, key hash and modifier, and places a wn.b
 * bar. That bar gets a ScreenPartLambdas and a case-1 SetupScreenLambda, which reuse the same
 * state, hasBack and content. A full-screen loading view is drawn on top while the ViewState is
 * loading. Case 1 draws the "setup-back" action from content unless the state is loading and
 * hasBack is set.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.CompositionLocalMap;
import unnamed.ComposeHelpers;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.material3.IconButtonKt;

public final class SetupScreenLambda implements Function2 {
    public final byte caseId;
    public final MutableState stateHolder;
    public final boolean hasBack;
    public final Function0 content;

    /**
     * Argument order alone picks the case: (state, flag, content) gives case 0 and (flag, content,
     * state) gives case 1.
     */
    public SetupScreenLambda(MutableState stateHolder, boolean hasBack, Function0 content) {
        this.caseId = (byte) 0;
        this.stateHolder = stateHolder;
        this.hasBack = hasBack;
        this.content = content;
    }

    public SetupScreenLambda(boolean hasBack, Function0 content, MutableState stateHolder) {
        this.caseId = (byte) 1;
        this.hasBack = hasBack;
        this.content = content;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        byte id = this.caseId;
        Unit unit = Unit.INSTANCE;
        Modifier modifierCompanion = Modifier.Companion;
        MutableState state = this.stateHolder;
        boolean hasBack = this.hasBack;
        switch (id) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = (Integer) changedArg;
                // When N returns false the body is skipped and Q is called instead.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int compositeKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier modifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                    ComposeUiNode.Companion.getClass();
                    composer.startReusableNode();
                    // S picks between creating the node with k and reusing the current one with
                    // j0, before the u32.U calls set its properties.
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                    Integer keyHash = compositeKeyHash;
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHash);
                    ComposeHelpers.initNode(composer);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, modifier);
                    wn.b(ComposableLambdaKt.rememberComposableLambda(-1770460133, true, new ScreenPartLambdas(state, (byte) 17), composer, 54), null, ComposableLambdaKt.rememberComposableLambda(-683500583, true, new SetupScreenLambda(hasBack, this.content, state), composer, 54), null, 0.0f, null, null, composer, 390, 250);
                    // Both branches open a group with a different key, so the p(false) that
                    // follows always closes whichever one was opened.
                    if (((ViewState) state.getValue()).loading) {
                        composer.startReplaceGroup(-1462431762);
                        LoadingViews.FullScreenLoading(0, composer);
                    } else {
                        composer.startReplaceGroup(1909270051);
                    }
                    composer.endReplaceGroup();
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = (Integer) changedArg;
                if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    // The action is hidden only when loading and hasBack are both true. With
                    // hasBack false it is always drawn.
                    if (((ViewState) state.getValue()).loading && hasBack) {
                        composer2.startReplaceGroup(274290505);
                    } else {
                        composer2.startReplaceGroup(285937289);
                        Modifier backModifier = TestTagKt.testTag(modifierCompanion, "setup-back");
                        ComposableLambdaImpl backIcon = u97.c;
                        IconButtonKt.IconButton(this.content, backModifier, false, null, null, null, (Function2) backIcon, composer2, 1572912, 60);
                    }
                    composer2.endReplaceGroup();
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
