/*
 * Serves as a three-argument composable body whose branch is fixed by kind, which is set by the
 * constructor used. Kind 0 takes a ContentScope, the Composer and a flags number. It wraps the
 * optional content with color into a composable lambda, keeps that lambda in remembered state and
 * emits a layout node that runs it. Kind 1 takes a Boolean, the Composer and flags, and shows a
 * 16-size progress indicator in color when the Boolean is true. When it is false, kind 1 launches
 * an effect built around the ScrollState.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.EffectsKt;

public final class ContentLambda2 implements Function3 {
    /**
     * Set to 0 by the Function2 constructor and to 1 by the ScrollState one; any value
     * other than 0 takes the default branch.
     */
    public final byte kind;
    /**
     * Holds the Function2 for kind 0 or the ScrollState for kind 1, and invoke casts it
     * according to kind.
     */
    public final Object content;
    public final long color;

    public ContentLambda2(Function2 content, long color) {
        this.kind = 0;
        this.content = content;
        this.color = color;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.kind) {
            case 0: {
                ContentScope contentScope = (ContentScope) first;
                Composer composer = (Composer) second;
                ((Number) third).intValue();
                Function2 local = (Function2) this.content;
                FabPosition fabPosition = BoxDefaults.DEFAULT;
                ComposableLambda lambda;
                if (local != null) {
                    composer.startReplaceGroup(1575390813);
                    lambda = CommonUtils.composableLambda(-237350650, new GroupContentLambda(this.color, local, (byte) 0), composer);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1575618259);
                    composer.endReplaceGroup();
                    lambda = null;
                }
                // The state is created once, holding the first lambda, which may be null. Later it
                // is only overwritten by a non-null lambda, so content that turns null keeps
                // running the last non-null one.
                Object slot = composer.rememberedValue();
                if (slot == Composer.Companion.getEmpty()) {
                    slot = SnapshotStateKt.mutableStateOf(lambda, SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(slot);
                }
                MutableState state = (MutableState) slot;
                if (lambda != null) {
                    state.setValue(lambda);
                }
                MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                int keyHash = CompositionUtils.currentKeyHash(composer);
                CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                Modifier modifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
                NodeCompanion.INSTANCE.getClass();
                composer.startNode();
                // A node is created while inserting; on recomposition the existing node is reused
                // and only updated below.
                if (composer.getInserting()) {
                    composer.createNode(ComposeUiNode.Companion.getConstructor());
                } else {
                    composer.useNode();
                }
                ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
                ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
                Function2 hashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The key hash is written only on insert or when the stored slot differs from the
                // current hash.
                if (composer.getInserting() || !CommonUtils.areEqual(composer.rememberedValue(), keyHash)) {
                    LayoutHelpers.applyCompositeKeyHash(keyHash, composer, keyHash, hashSetter);
                }
                ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, modifier);
                // Runs what the state holds, not lambda directly.
                Function2 value = (Function2) state.getValue();
                if (value == null) {
                    composer.startReplaceGroup(-1538103400);
                } else {
                    composer.startReplaceGroup(-326710903);
                    value.invoke(composer, 0);
                }
                composer.endReplaceGroup();
                composer.endNode();
                return Unit.INSTANCE;
            }
            default: {
                boolean booleanValue = (Boolean) first;
                Composer composer = (Composer) second;
                int changed = ((Number) third).intValue();
                ScrollState scrollState = (ScrollState) this.content;
                // Unless the caller set bit 2 or 4, this records whether the Boolean changed: 4 if
                // it did, otherwise 2.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(booleanValue) ? 4 : 2;
                }
                // (changed & 0x13) equals 18 only when bits 0x10 and 0x02 are set and 0x01 is
                // clear. For example, an incoming 16 with an unchanged Boolean becomes 18, the one
                // case passed to shouldExecute as false.
                if (composer.shouldExecute((changed & 0x13) != 18, 1 & changed)) {
                    if (booleanValue) {
                        composer.startReplaceGroup(-499784343);
                        CircularProgress.indicator(SizeModifiers.size(Modifier.Companion, 16.0f), this.color, 2.5f, 0L, 0, 0.0f, composer, 390, 56);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-499540745);
                        boolean stateChanged = composer.changedInstance(scrollState);
                        Object slot = composer.rememberedValue();
                        // The handler is rebuilt when the ScrollState instance changed or nothing
                        // is cached yet; otherwise the cached one is reused.
                        if (stateChanged || slot == Composer.Companion.getEmpty()) {
                            slot = new EffectHandler(scrollState);
                            composer.updateRememberedValue(slot);
                        }
                        EffectsKt.LaunchedEffect(this.color, (Function2) slot, composer, 0);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public ContentLambda2(long color, ScrollState scrollState) {
        this.kind = 1;
        this.color = color;
        this.content = scrollState;
    }
}
