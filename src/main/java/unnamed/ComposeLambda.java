/*
 * Composable body shared by several call sites: each instance holds a kind byte and two captured
 * objects, and invoke switches on kind to decide how those objects are cast and what UI is
 * emitted. Most branches build a box-like layout node through the composer and then render the
 * captured content inside it; others forward straight to a single helper. Every branch first tests
 * the changed flags and, when nothing has to run, skips to the end of the group. Every branch
 * returns Unit.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.CharsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import java.lang.Object;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;

public final class ComposeLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 8 each have their own case, and any other value,
     * including negative bytes, falls through to default.
     */
    public final byte kind;
    public final Object first;
    public final Object second;

    /**
     * Stores the lambda argument in second and the other object in first, the reverse of the
     * parameter order, unlike the three-argument constructor below.
     */
    public ComposeLambda(ComposableLambda composableLambda, Object obj2, byte kind) {
        this.kind = kind;
        this.second = composableLambda;
        this.first = obj2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // composer must be a Composer and changed a Number, or these casts throw
        // ClassCastException.
        Composer composer2 = (Composer) composer;
        switch (this.kind) {
            case 0:
                int intValue = ((Number) changed).intValue();
                String contentDescription = (String) first;
                // The second argument is false only when the low two bits of changed equal 2:
                // changed 2 gives (2 & 3) == 2 and so false, changed 3 gives 3 and so true; when
                // shouldExecute declines, the group is skipped.
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    boolean changed2 = composer2.changed(contentDescription);
                    Object rememberedValue = composer2.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // The click action is rebuilt when contentDescription changed or nothing is
                    // remembered yet (the Empty marker), so it always captures the current
                    // description.
                    if (changed2 || rememberedValue == empty) {
                        rememberedValue = new ActionTask(contentDescription, (byte) 1);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    Modifier clickableModifier = SemanticsModifierKt.semantics(Modifier.Companion, false, (Function1) rememberedValue);
                    ComposableLambda content = (ComposableLambda) this.second;
                    MeasurePolicy maybeCachedBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(DefaultsHolder.CONTENT_ALIGNMENT, false);
                    // The key hash is read before the node opens and is later compared with the
                    // remembered value to decide whether the group must be replaced.
                    int compositeKeyHash = composer2.getCompoundKeyHash();
                    CompositionLocalMap density = composer2.getCurrentCompositionLocalMap();
                    Modifier materializeModifier = ComposedModifierKt.materializeModifier(composer2, clickableModifier);
                    ComposeUiNode.Companion.getClass();
                    // Opens a reusable node: a new one is created while the composer is inserting,
                    // otherwise the existing one is reused; the Updater.set calls that follow
                    // write its measure policy, composition context and modifier.
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer2.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer2, maybeCachedBoxMeasurePolicy);
                    ComposeHelpers.set(DefaultsHolder.SET_COMPOSE_STATE, composer2, density);
                    Function2 restart = DefaultsHolder.REPLACE;
                    // The group is replaced under compositeKeyHash when inserting or when the
                    // remembered value no longer matches this hash, keeping the stored key in step
                    // with the current position.
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), compositeKeyHash)) {
                        ReplaceGroup.replaceGroup(compositeKeyHash, composer2, compositeKeyHash, restart);
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer2, materializeModifier);
                    // The captured content runs last, after every property of the node has been
                    // set.
                    Lists.invokeBlock(0, content, composer2, true);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                // Casts second to ComposableBlock, so this kind needs an instance whose second
                // field holds one.
                Function3 content2 = (Function3) this.second;
                int intValue2 = ((Number) changed).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // Minimum size comes from the button width and height defaults, and the
                    // captured ContentPadding is then applied on top.
                    Modifier defaultMinSize = SizeModifier.defaultMinSize(Modifier.Companion, ComponentDefaults.MinButtonWidth, ComponentDefaults.MinButtonHeight);
                    ContentPadding rowPadding = (ContentPadding) this.first;
                    Modifier modifier = ErrorMessages.withPadding(defaultMinSize, rowPadding);
                    Arrangement.HorizontalOrVertical shareHelper = Arrangement.INSTANCE.getCenter();
                    VerticalBias verticalBias = DefaultsHolder.VERTICAL_ALIGNMENT;
                    // The row policy built from the centre arrangement and vertical alignment becomes this
                    // node's measure policy, in place of the box policy used by the other
                    // branches.
                    MeasurePolicy spinner = RowKt.rowMeasurePolicy(shareHelper, verticalBias, composer2, 54);
                    int compositeKeyHash2 = composer2.getCompoundKeyHash();
                    CompositionLocalMap density2 = composer2.getCurrentCompositionLocalMap();
                    Modifier materializeModifier2 = ComposedModifierKt.materializeModifier(composer2, modifier);
                    ComposeUiNode.Companion.getClass();
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer2.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer2, spinner);
                    ComposeHelpers.set(DefaultsHolder.SET_COMPOSE_STATE, composer2, density2);
                    Function2 restart2 = DefaultsHolder.REPLACE;
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), compositeKeyHash2)) {
                        ReplaceGroup.replaceGroup(compositeKeyHash2, composer2, compositeKeyHash2, restart2);
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer2, materializeModifier2);
                    // Content receives RowScopeInstance.INSTANCE as its scope, and the restart group
                    // is closed with true once the content has rendered.
                    content2.invoke(RowScopeInstance.INSTANCE, composer2, 6);
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                int intValue3 = ((Number) changed).intValue();
                if (composer2.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    // No layout node is built here; the ItemHolder's item, the TAG and the
                    // captured lambda are handed straight to Async.launch.
                    Async.launch(((ItemHolder) this.first).item, CharsKt.TAG, (ComposableLambda) this.second, composer2, 48);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                int intValue4 = ((Number) changed).intValue();
                if (composer2.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    ComposableLambda button = (ComposableLambda) second;
                    LabelInfo labelInfo = (LabelInfo) first;
                    // Only the label text of the LabelInfo is passed on, together with the lambda
                    // held in second.
                    Button.labelInfo(labelInfo.text, button, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                ComposableLambda content3 = (ComposableLambda) this.second;
                int intValue5 = ((Number) changed).intValue();
                if (composer2.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    // Same box construction as kind 0 but on the bare NoOpModifier, so this box
                    // has no click handling; the captured ScrollState becomes the content's scope.
                    ScrollState scrollState = (ScrollState) this.first;
                    Modifier companion = Modifier.Companion;
                    MeasurePolicy maybeCachedBoxMeasurePolicy2 = BoxKt.maybeCachedBoxMeasurePolicy(DefaultsHolder.CONTENT_ALIGNMENT, false);
                    int compositeKeyHash3 = composer2.getCompoundKeyHash();
                    CompositionLocalMap density3 = composer2.getCurrentCompositionLocalMap();
                    Modifier materializeModifier3 = ComposedModifierKt.materializeModifier(composer2, companion);
                    ComposeUiNode.Companion.getClass();
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer2.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer2, maybeCachedBoxMeasurePolicy2);
                    ComposeHelpers.set(DefaultsHolder.SET_COMPOSE_STATE, composer2, density3);
                    Function2 restart3 = DefaultsHolder.REPLACE;
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), compositeKeyHash3)) {
                        ReplaceGroup.replaceGroup(compositeKeyHash3, composer2, compositeKeyHash3, restart3);
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer2, materializeModifier3);
                    content3.invoke(scrollState, composer2, 6);
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                ComposableLambda content4 = (ComposableLambda) this.second;
                int intValue6 = ((Number) changed).intValue();
                if (composer2.shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
                    DismissibleResume scope = (DismissibleResume) this.first;
                    // getClass throws NullPointerException if first is null, before any content is
                    // rendered.
                    scope.getClass();
                    content4.invoke(scope, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                // For kinds 6 to 8 the roles flip: first is the ComposableBlock and second its
                // argument, with kind deciding whether that argument is cast to ChildItem,
                // SessionItemFactory or JsState.
                int intValue7 = ((Number) changed).intValue();
                if (composer2.shouldExecute((intValue7 & 3) != 2, intValue7 & 1)) {
                    ((Function3) this.first).invoke((ChildItem) this.second, composer2, 6);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                int intValue8 = ((Number) changed).intValue();
                if (composer2.shouldExecute((intValue8 & 3) != 2, intValue8 & 1)) {
                    ((Function3) this.first).invoke((SessionItemFactory) this.second, composer2, 6);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                int intValue9 = ((Number) changed).intValue();
                if (composer2.shouldExecute((intValue9 & 3) != 2, intValue9 & 1)) {
                    ((Function3) this.first).invoke((JsState) this.second, composer2, 6);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Reached for every kind outside 0 to 8.
                ComposableLambda content5 = (ComposableLambda) this.second;
                int intValue10 = ((Number) changed).intValue();
                if (composer2.shouldExecute((intValue10 & 3) != 2, intValue10 & 1)) {
                    MutableState state = (MutableState) this.first;
                    Object rememberedValue2 = composer2.rememberedValue();
                    Object empty2 = Composer.Companion.getEmpty();
                    // Unlike kind 0, the setter is built only when nothing is remembered yet, so a
                    // later, different state in first does not replace it.
                    if (rememberedValue2 == empty2) {
                        rememberedValue2 = new StateSetterLambda(state, (byte) 25);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    Modifier clickableModifier2 = ClickDefaults.clickable(Modifier.Companion, (Function1) rememberedValue2);
                    MeasurePolicy maybeCachedBoxMeasurePolicy3 = BoxKt.maybeCachedBoxMeasurePolicy(DefaultsHolder.CONTENT_ALIGNMENT, false);
                    int compositeKeyHash4 = composer2.getCompoundKeyHash();
                    CompositionLocalMap density4 = composer2.getCurrentCompositionLocalMap();
                    Modifier materializeModifier4 = ComposedModifierKt.materializeModifier(composer2, clickableModifier2);
                    ComposeUiNode.Companion.getClass();
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer2.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer2, maybeCachedBoxMeasurePolicy3);
                    ComposeHelpers.set(DefaultsHolder.SET_COMPOSE_STATE, composer2, density4);
                    Function2 restart4 = DefaultsHolder.REPLACE;
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), compositeKeyHash4)) {
                        ReplaceGroup.replaceGroup(compositeKeyHash4, composer2, compositeKeyHash4, restart4);
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer2, materializeModifier4);
                    // Content runs through the same invokeBlock call as kind 0.
                    Lists.invokeBlock(0, content5, composer2, true);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores the arguments in the order given; kinds 6 to 8 rely on first holding the
     * ComposableBlock.
     */
    public ComposeLambda(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

}
