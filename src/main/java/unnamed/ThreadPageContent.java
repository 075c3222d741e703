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

/**
 * Captures every input the thread page needs. invoke receives a composer and an int of change
 * bits.
 */
public final class ThreadPageContent implements Function2 {
    public final a43 scope;
    public final hr5 source;
    public final TextStyle timeline;
    public final ju5 feedKey;
    public final boolean showReplies;
    public final ms5 touchState;
    public final g16 theme;
    public final ys5 tipState;
    public final ny noteActions;
    public final boolean canEdit;
    public final boolean isReadOnly;
    public final wx4 zapState;
    public final Orientation profileState;
    public final kz5 navigator;
    public final i64 resources;
    public final vb2 callbacks;

    public ThreadPageContent(a43 scope, hr5 source, TextStyle timeline, ju5 feedKey, boolean showReplies, ms5 touchState, g16 theme, ys5 tipState, ny noteActions, boolean canEdit, boolean isReadOnly, wx4 zapState, Orientation profileState, kz5 navigator, i64 resources, vb2 callbacks) {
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
        // The low two bits of changed decide whether this body may be skipped. When it does not
        // run, the else branch calls U() instead.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            a43 scope = this.scope;
            State scopeState = SnapshotStateKt.rememberUpdatedState(scope, composer, 0);

            // The slot starts as the empty marker, so this false state is created once and then
            // reused on later runs.
            Object rememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedValue);
            }
            MutableState hasInitialFetch = (MutableState) rememberedValue;

            // Rebuilt only when scope changes, so the effect keyed on scope below picks up the new
            // scope.
            boolean scopeChanged = composer.changed(scope);
            Object it = composer.rememberedValue();
            if (scopeChanged || it == empty) {
                it = new x31(scope, hasInitialFetch, null, (byte) 0);
                composer.updateRememberedValue(it);
            }
            EffectsKt.LaunchedEffect(scope, (Function2) it, composer, 0);

            ue6 context = (ue6) composer.consume(lf0.v);
            boolean changed2 = composer.changed(scope) | composer.changed(context);
            Object rememberedValue2 = composer.rememberedValue();
            // Recomputed whenever either scope or the context read just above changes.
            if (changed2 || rememberedValue2 == empty) {
                rememberedValue2 = SnapshotStateKt.derivedStateOf(new n9(context, scopeState, (byte) 10));
                composer.updateRememberedValue(rememberedValue2);
            }
            State keepAliveState = (State) rememberedValue2;
            ((Boolean) scopeState.getValue()).getClass();
            int maxReplyDepth;
            // Only gr5 sources get unbounded depth; every other source is limited to 1.
            if (this.source instanceof gr5) {
                maxReplyDepth = Integer.MAX_VALUE;
            } else {
                maxReplyDepth = 1;
            }
            ju5 feedKey = this.feedKey;
            lh4 feedKeyElement = new lh4(feedKey, (byte) 2);
            Modifier baseModifier = x36.E(Modifier.Companion, feedKeyElement);
            HeightInLinesModifierKt.validateMinMaxLines(1, maxReplyDepth);
            TextStyle timeline = this.timeline;
            boolean showReplies = this.showReplies;
            // The bx1 element is added only when depth is bounded and replies are hidden. ct5 is
            // always appended after it.
            Modifier modifierChain = pr2.n((maxReplyDepth != Integer.MAX_VALUE && !showReplies ? baseModifier.A(new bx1(timeline, 1, maxReplyDepth)) : baseModifier).A(new ct5(timeline)));
            boolean isLoading = (Boolean) keepAliveState.getValue();
            boolean isOverScrolling = (Boolean) hasInitialFetch.getValue();
            boolean isDragging = this.touchState == ms5.Touch;
            // Editing is offered only when canEdit is set and the page is not read-only.
            boolean isInteractive = this.canEdit && !this.isReadOnly;
            g16 theme = this.theme;
            ys5 tipState = this.tipState;
            ny noteActions = this.noteActions;
            wx4 zapState = this.zapState;
            Orientation profileState = this.profileState;
            kz5 navigator = this.navigator;
            i64 resources = this.resources;
            Modifier modifier = modifierChain.A(new rp5(isLoading, isOverScrolling, isDragging, feedKey, theme, tipState, noteActions, isInteractive, zapState, profileState, navigator, resources));
            MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), true);
            int currentHash = composer.getCompoundKeyHash();
            CompositionLocalMap currentLocals = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            // When S is set the create path runs with ed2.f0; otherwise the existing node is
            // reused.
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

            vb2 callbacks = this.callbacks;
            dx.a(new it5(feedKey, theme, timeline, showReplies, callbacks), composer, 0);

            // The tip UI needs canEdit, a true keepAliveState and a true tipState.l. pr.d further
            // needs the page to be writable.
            if (!this.canEdit || !(Boolean) keepAliveState.getValue() || !(Boolean) tipState.l.getValue()) {
                // Each branch opens and closes its own keyed group, so every path leaves the same
                // nesting.
                composer.startReplaceGroup(-810390690);
                composer.endReplaceGroup();
            } else {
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
            // Closes the node opened by d0() above.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
