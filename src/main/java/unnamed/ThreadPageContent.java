/*
 * Composable body, run as a Function2 of a composer and change flags, that emits one box layout
 * node from the state held in its sixteen fields. It remembers a flag that starts false and hands
 * it to a LaunchedEffect keyed on scope. It derives a second flag from window info and scope, and
 * builds a modifier chain whose line limits follow source and showReplies. It then emits the node
 * with dx.a content, adding pr.e and pr.d only under the edit and touch conditions. When the
 * composer allows skipping, the whole group keeps its previous output.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.layout.MeasurePolicy;
import unnamed.ComposeHelpers;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.runtime.State;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.foundation.text.HeightInLinesModifierKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.contextmenu.modifier.ToolbarRequester;
import androidx.compose.foundation.text.input.TextFieldLineLimits;
import androidx.compose.foundation.text.input.internal.TextLayoutState;
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.platform.WindowInfo;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors;
import androidx.compose.foundation.text.KeyboardOptions;

public final class ThreadPageContent implements Function2 {
    public final MutableInteractionSource scope;
    public final TextFieldLineLimits source;
    public final TextStyle timeline;
    public final TextLayoutState feedKey;
    public final boolean showReplies;
    public final TextFieldSelectionState.InputType touchState;
    public final TransformedTextFieldState theme;
    public final TextFieldSelectionState tipState;
    public final Brush noteActions;
    public final boolean canEdit;
    public final boolean isReadOnly;
    public final ScrollState zapState;
    public final Orientation profileState;
    public final ToolbarRequester navigator;
    public final PlatformSelectionBehaviors resources;
    public final KeyboardOptions callbacks;

    public ThreadPageContent(MutableInteractionSource scope, TextFieldLineLimits source, TextStyle timeline, TextLayoutState feedKey, boolean showReplies, TextFieldSelectionState.InputType touchState, TransformedTextFieldState theme, TextFieldSelectionState tipState, Brush noteActions, boolean canEdit, boolean isReadOnly, ScrollState zapState, Orientation profileState, ToolbarRequester navigator, PlatformSelectionBehaviors resources, KeyboardOptions callbacks) {
        this.scope = scope;
        this.source = source;
        this.timeline = timeline;
        this.feedKey = feedKey;
        this.showReplies = showReplies;
        this.touchState = touchState;
        this.theme = theme;
        this.tipState = tipState;
        this.noteActions = noteActions;
        this.canEdit = canEdit;
        this.isReadOnly = isReadOnly;
        this.zapState = zapState;
        this.profileState = profileState;
        this.navigator = navigator;
        this.resources = resources;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        int changed = (Integer) arg2;
        // The low two bits of changed tell the composer whether it may skip; when it declines to
        // run, skipToGroupEnd below keeps the previous output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            MutableInteractionSource scope = this.scope;
            // Wrapping scope in updated state lets the derived state built below read the latest
            // scope even when that derived state is not rebuilt.
            State scopeState = SnapshotStateKt.rememberUpdatedState(scope, composer, 0);

            // Remembered slots are read by position, so the order of rememberedValue calls in this
            // body must stay the same across recompositions, or values are handed to the wrong
            // step.
            Object rememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Created only on first composition; later passes reuse the same MutableState, whose
            // value starts false.
            if (rememberedValue == empty) {
                rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedValue);
            }
            MutableState hasInitialFetch = (MutableState) rememberedValue;

            boolean scopeChanged = composer.changed(scope);
            Object it = composer.rememberedValue();
            // Rebuilt when scope changes so the effect function captures the current scope; a
            // LaunchedEffect keyed on scope also restarts its job in that case.
            if (scopeChanged || it == empty) {
                it = new x31(scope, hasInitialFetch, null, (byte) 0);
                composer.updateRememberedValue(it);
            }
            EffectsKt.LaunchedEffect(scope, (Function2) it, composer, 0);

            WindowInfo context = (WindowInfo) composer.consume(lf0.v);
            boolean changed2 = composer.changed(scope) | composer.changed(context);
            Object rememberedValue2 = composer.rememberedValue();
            // Recreated when scope or the window info changes; otherwise the cached derived state
            // keeps tracking its own reads.
            if (changed2 || rememberedValue2 == empty) {
                rememberedValue2 = SnapshotStateKt.derivedStateOf(new n9(context, scopeState, (byte) 10));
                composer.updateRememberedValue(rememberedValue2);
            }
            State keepAliveState = (State) rememberedValue2;
            ((Boolean) scopeState.getValue()).getClass();
            int maxReplyDepth;
            // MultiLine gives no upper limit, and any other line limit gives 1.
            if (this.source instanceof TextFieldLineLimits.MultiLine) {
                maxReplyDepth = Integer.MAX_VALUE;
            } else {
                maxReplyDepth = 1;
            }
            TextLayoutState feedKey = this.feedKey;
            lh4 feedKeyElement = new lh4(feedKey, (byte) 2);
            Modifier baseModifier = x36.E(Modifier.Companion, feedKeyElement);
            // Passes 1 and the limit chosen above, for example 1 and 1 when source is not
            // MultiLine.
            HeightInLinesModifierKt.validateMinMaxLines(1, maxReplyDepth);
            TextStyle timeline = this.timeline;
            boolean showReplies = this.showReplies;
            // bx1 is added only with a finite limit and showReplies false, so a non-MultiLine
            // source with showReplies false gets bx1(timeline, 1, 1), while MultiLine never gets
            // it. ct5 with timeline is always appended, and pr2.n wraps the result.
            Modifier modifierChain = pr2.n((maxReplyDepth != Integer.MAX_VALUE && !showReplies ? baseModifier.A(new bx1(timeline, 1, maxReplyDepth)) : baseModifier).A(new ct5(timeline)));
            boolean isLoading = (Boolean) keepAliveState.getValue();
            boolean isOverScrolling = (Boolean) hasInitialFetch.getValue();
            // isDragging is true only for Touch input, and isInteractive requires canEdit with
            // isReadOnly false.
            boolean isDragging = this.touchState == TextFieldSelectionState.InputType.Touch;
            boolean isInteractive = this.canEdit && !this.isReadOnly;
            TransformedTextFieldState theme = this.theme;
            TextFieldSelectionState tipState = this.tipState;
            Brush noteActions = this.noteActions;
            ScrollState zapState = this.zapState;
            Orientation profileState = this.profileState;
            ToolbarRequester navigator = this.navigator;
            PlatformSelectionBehaviors resources = this.resources;
            Modifier modifier = modifierChain.A(new rp5(isLoading, isOverScrolling, isDragging, feedKey, theme, tipState, noteActions, isInteractive, zapState, profileState, navigator, resources));
            // Children align to the top start, and the true argument makes the box propagate its
            // minimum constraints to them.
            MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), true);
            int currentHash = composer.getCompoundKeyHash();
            CompositionLocalMap currentLocals = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion.getClass();
            // On insertion a new node is created, and otherwise the existing one is reused. The
            // setters then apply the measure policy, locals and key hash before initNode, and the
            // modifier after it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, policy);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, currentLocals);
            Integer hash = currentHash;
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hash);
            ComposeHelpers.initNode(composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materializedModifier);

            KeyboardOptions callbacks = this.callbacks;
            dx.a(new it5(feedKey, theme, timeline, showReplies, callbacks), composer, 0);

            // The two branches open groups with different keys, so the composer can tell them
            // apart when the condition flips between recompositions.
            if (!this.canEdit || !(Boolean) keepAliveState.getValue() || !(Boolean) tipState.isInTouchMode()) {
                composer.startReplaceGroup(-810390690);
                composer.endReplaceGroup();
            } else {
                // pr.e runs when canEdit is set, the derived state is true and tipState is in
                // touch mode; pr.d additionally requires isReadOnly to be false.
                composer.startReplaceGroup(-810654004);
                pr.e(tipState, composer, 0);
                if (this.isReadOnly) {
                    composer.startReplaceGroup(-810412514);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-810526873);
                    pr.d(tipState, composer, 0);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            }
            // Closes the node opened by startReusableNode, so every path above must leave its
            // groups balanced before reaching this.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
