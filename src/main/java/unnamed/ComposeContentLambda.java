/*
 * Renders one small piece of Compose UI, or computes a popup transform origin, chosen by the kind
 * byte fixed at construction, against a single shared state holder. Most kinds are composable
 * bodies called with a Composer and its changed flags. They read the state's current value, cast
 * it to their screen's state type, and emit text or a text button, skipping the body when the
 * composer allows. Kind 1 instead takes two IntRect values and writes a transform origin back into
 * the state, so it needs a writable state. The State-taking constructor yields a wrapper whose
 * writes throw. Button kinds remember a callback built on the same state, so presses act on that
 * holder.
 */
package unnamed;

import com.melneno.app.R;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.graphics.TransformOriginKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.graphics.TransformOrigin;
import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

/**
 * Takes both arguments untyped and casts them per kind: every kind but 1 expects a Composer and an
 * Integer of changed flags, while kind 1 expects an anchor IntRect and a bounds IntRect.
 */
public final class ComposeContentLambda implements Function2 {
    /**
     * Selects the branch of invoke; values 0 to 17 have their own case, and every other value,
     * negatives included, falls to the default primary button.
     */
    public final byte kind;
    /**
     * Each kind casts this holder's value to its own state type, or to Boolean for kind 10;
     * pairing a kind with the wrong state value fails with ClassCastException when that kind runs.
     */
    public final MutableValueState state;

    /** The creators hold a plain Compose state; it is seen here through MutableValueState. */
    public ComposeContentLambda(MutableState state, byte kind) {
        this(MutableValueState.of(state), kind);
    }

    /** The profile screen's unfollow title (kind 13) reads the screen's state and never writes it. */
    public ComposeContentLambda(final androidx.compose.runtime.State state, byte kind) {
        this(new MutableState() {
            @Override
            public Object getValue() {
                return state.getValue();
            }

            @Override
            public void setValue(Object value) {
                // Writes are refused, so only kinds that never call setValue can be built through
                // this constructor; kind 1 writes and would throw here.
                throw new UnsupportedOperationException("read-only state");
            }

            @Override
            public Object component1() {
                return state.getValue();
            }

            @Override
            public Function1 component2() {
                // component2 would hand out a setter, so it is refused for the same reason as
                // setValue.
                throw new UnsupportedOperationException("read-only state");
            }
        }, kind);
    }

    /**
     * Main constructor; the other two adapt their argument to MutableValueState and end here.
     */
    public ComposeContentLambda(MutableValueState state, byte kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        byte kind = this.kind;
        Modifier modifier = Modifier.Companion;
        // Composer's marker for a slot with nothing remembered yet; compared by identity to decide
        // when a callback must be built and stored.
        Object empty = Composer.Companion.getEmpty();
        // Always false, so each "(changed & 3) != 2 ? true : fallback" test reduces to the plain
        // comparison used by the other kinds.
        boolean fallback = false;
        Unit unit = Unit.INSTANCE;
        MutableValueState state = this.state;
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) arg0;
                    int changed = (Integer) arg1;
                    // shouldExecute runs the body unless the low two bits of changed equal 2 and
                    // the composer agrees to skip; when skipping, skipToGroupEnd keeps the slot
                    // table in step, and every composable kind below follows this pattern.
                    if (composer.shouldExecute((changed & 3) != 2, 1 & changed)) {
                        Object remembered = composer.rememberedValue();
                        if (remembered == empty) {
                            // Remembered once per slot, so the same semantics lambda instance is
                            // reused across recompositions.
                            remembered = (Function1<SemanticsPropertyReceiver, Unit>) receiver -> { SemanticsPropertiesKt.popup(receiver); return Unit.INSTANCE; };
                            composer.updateRememberedValue(remembered);
                        }
                        throw new IllegalStateException("SimpleStack (ui, private to AndroidPopup): the library stacks a popup's content itself; no creator selects kind 0");
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    // Stores the centre of the anchor's overlap with the bounds as a fractional origin.
                    IntRect anchor = (IntRect) arg0;
                    IntRect bounds = (IntRect) arg1;
                    int boundsLeft = bounds.getLeft();
                    int boundsBottom = bounds.getBottom();
                    int boundsRight = bounds.getRight();
                    int boundsTop = bounds.getTop();
                    int anchorRight = anchor.getRight();
                    int anchorTop = anchor.getTop();
                    int anchorBottom = anchor.getBottom();
                    int anchorLeft = anchor.getLeft();
                    // Starts at 1 so an anchor lying wholly below the bounds (boundsBottom <=
                    // anchorTop) keeps pivot 1 without a branch of its own.
                    float pivotY = 1.0F;
                    float pivotX;
                    // An anchor wholly left of the bounds gives 0 and one wholly right gives 1;
                    // otherwise the pivot is the overlap's midpoint measured from boundsLeft over
                    // the width. Example: bounds 100..300 and anchor 150..350 overlap 150..300,
                    // midpoint (300 + 150) / 2 = 225, pivot (225 - 100) / 200 = 0.625.
                    if (boundsLeft < anchorRight) {
                        if (boundsRight <= anchorLeft) {
                            pivotX = 1.0F;
                        } else if (bounds.getWidth() != 0) {
                            int max = Math.max(anchorLeft, boundsLeft);
                            // The sum is halved in int arithmetic before the float division, so an
                            // odd sum drops its half pixel.
                            pivotX = (float) ((Math.min(anchor.getRight(), boundsRight) + max) / 2 - boundsLeft)
                                    / bounds.getWidth();
                        } else {
                            pivotX = 0.0F;
                        }
                    } else {
                        pivotX = 0.0F;
                    }
                    // Y mirrors X: an anchor wholly above gives 0, one wholly below keeps 1, and
                    // an overlap gives its midpoint over the height. Example: bounds 0..400 and
                    // anchor 350..450 overlap 350..400, midpoint 375, pivot 375 / 400 = 0.9375.
                    if (boundsTop < anchorBottom) {
                        if (boundsBottom > anchorTop) {
                            // A zero-height bounds falls back to 0 for the same reason as the
                            // width case.
                            if (bounds.getHeight() != 0) {
                                int max = Math.max(anchorTop, boundsTop);
                                pivotY = (float) ((Math.min(anchorBottom, boundsBottom) + max) / 2 - boundsTop)
                                        / bounds.getHeight();
                            } else {
                                pivotY = 0.0F;
                            }
                        }
                    } else {
                        pivotY = 0.0F;
                    }
                    long origin = TransformOriginKt.TransformOrigin(pivotX, pivotY);
                    // Writes the packed origin into the shared state; this is the one kind that
                    // writes, so its state must accept setValue.
                    state.setValue(nj3.boxedTransformOrigin(origin));
                    return unit;
                }
            case 2:
                {
                    Composer composer = (Composer) arg0;
                    int changed = (Integer) arg1;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        UiText error = ((ComposeUiState) state.getValue()).getMessage();
                        // A null message still opens and closes an empty replace group with a key
                        // different from the text branch, so Compose treats switching between
                        // shown and hidden as replacing a group rather than mismatching slots.
                        if (error == null) {
                            composer.startReplaceGroup(-343926902);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-343926901);
                            // UiTexts.resolve turns the UiText into a String inside composition,
                            // since it needs the composer to do so.
                            TextViews.text(UiTexts.resolve(error, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                                    false, 0, 0, null, null, composer, 0, 0, 262142);
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 3:
                {
                    Composer composer = (Composer) arg0;
                    int changed = (Integer) arg1;
                    if (composer.shouldExecute((changed & 3) != 2 ? true : fallback, changed & 1)) {
                        // A non-null replyTarget picks compose_title_reply; null picks
                        // compose_title_new.
                        TextViews.text(StringResources_androidKt.stringResource(((ComposeUiState) state.getValue()).getReplyTarget() != null
                                ? R.string.compose_title_reply
                                : R.string.compose_title_new, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                                false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 4:
                {
                    Composer composer = (Composer) arg0;
                    int changed = (Integer) arg1;
                    if (composer.shouldExecute((changed & 3) != 2 ? true : fallback, changed & 1)) {
                        // The name is trimmed before measuring, so surrounding spaces never count:
                        // 64 characters plus spaces keep create_name_hint, while 65 characters
                        // after trimming switch to create_name_too_long.
                        TextViews.text(StringResources_androidKt.stringResource(
                                StringsKt.trim(((CreateAccountState) state.getValue()).name).toString().length() > 64
                                        ? R.string.create_name_too_long
                                        : R.string.create_name_hint,
                                composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                                composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 5:
                {
                    Composer composer = (Composer) arg0;
                    int changed = (Integer) arg1;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // Builds a column layout node by hand: top arrangement, start alignment,
                        // and the plain modifier materialized against the composer.
                        MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier base = Modifier.Companion;
                        Modifier materialized = ComposeHelpers.materialize(composer, base);
                        UiNode.COMPANION.getClass();
                        composer.startReusableNode();
                        // On first composition a node is created; on recomposition the existing
                        // node is reused, so the setters below update it in place.
                        if (composer.getInserting()) {
                            composer.createNode(ComposeUiNode.Companion.getConstructor());
                        } else {
                            composer.useNode();
                        }
                        // Measure policy, composition locals and key hash are set before initNode,
                        // and the modifier only after it; startReusableNode must be matched by the
                        // endNode at the end of this block.
                        ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, policy);
                        ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
                        Integer keyHashValue = keyHash;
                        ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashValue);
                        ComposeHelpers.initNode(composer);
                        ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                        TextViews.text(StringResources_androidKt.stringResource(R.string.amounts_prompt_text, composer, 0), null, 0L, 0L, null,
                                null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                        // The error line appears only when publishing failed; the empty group in
                        // the else branch keeps the two branches as distinct groups.
                        if (((AmountsState) state.getValue()).publishFailed) {
                            composer.startReplaceGroup(1503584371);
                            String message = StringResources_androidKt.stringResource(R.string.setup_err_not_published, composer, 0);
                            long errorColor = ThemeReads.error(composer);
                            // Shown in the theme's error colour, with a test tag so tests can find
                            // the error line.
                            TextViews.text(message,
                                    TestTagKt.testTag(ModifierFactory.padding(base, 0.0F, 8.0F, 0.0F, 0.0F, 13),
                                            "amounts-prompt-error"),
                                    errorColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 48,
                                    0, 262136);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(1503847406);
                            composer.endReplaceGroup();
                        }
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 6:
                {
                    Composer composer = (Composer) arg0;
                    int changed = (Integer) arg1;
                    if (composer.shouldExecute((changed & 3) != 2 ? true : fallback, changed & 1)) {
                        // Shows the live length against 200, e.g. a 37-character description reads
                        // "37/200".
                        TextViews.text(((ListEditState) state.getValue()).description.length() + "/200", null, 0L, 0L,
                                null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 7:
                {
                    Composer composer = (Composer) arg0;
                    int changed = (Integer) arg1;
                    if (composer.shouldExecute((changed & 3) != 2 ? true : fallback, changed & 1)) {
                        // creating true picks list_create; false picks list_edit_title.
                        TextViews.text(StringResources_androidKt.stringResource(((ListEditState) state.getValue()).creating
                                ? R.string.list_create : R.string.list_edit_title, composer, 0),
                                null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                                262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 8:
                {
                    Composer composer = (Composer) arg0;
                    int changed = (Integer) arg1;
                    if (composer.shouldExecute((changed & 3) != 2 ? true : fallback, changed & 1)) {
                        // Same counter as kind 6 but for the title, against 50, e.g. a
                        // 12-character title reads "12/50".
                        TextViews.text(((ListEditState) state.getValue()).title.length() + "/50", null, 0L, 0L, null,
                                null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 9:
                {
                    Composer composer = (Composer) arg0;
                    int changed = (Integer) arg1;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        UiText error = ((ScreenErrorState) state.getValue()).error;
                        // Same shape as kind 2, reading the error field of ScreenErrorState; its
                        // own group keys keep the two kinds apart.
                        if (error == null) {
                            composer.startReplaceGroup(-49308317);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-49308316);
                            TextViews.text(UiTexts.resolve(error, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                                    false, 0, 0, null, null, composer, 0, 0, 262142);
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 10:
                {
                    Composer composer = (Composer) arg0;
                    int changed = (Integer) arg1;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // The state holds a bare Boolean: true shows settings_media_server_invalid
                        // tagged for tests, false shows settings_media_server_hint, each in its
                        // own group.
                        if ((Boolean) state.getValue()) {
                            composer.startReplaceGroup(-1487350116);
                            TextViews.text(StringResources_androidKt.stringResource(R.string.settings_media_server_invalid, composer, 0),
                                    TestTagKt.testTag(modifier, "settings-media-server-error"), 0L, 0L, null, null, 0L,
                                    null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 262140);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1487195333);
                            TextViews.text(StringResources_androidKt.stringResource(R.string.settings_media_server_hint, composer, 0), null, 0L,
                                    0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 11:
                {
                    Composer composer = (Composer) arg0;
                    int changed = (Integer) arg1;
                    if (composer.shouldExecute((changed & 3) != 2 ? true : fallback, changed & 1)) {
                        // intro true picks setup_title_intro; false picks setup_title.
                        TextViews.text(StringResources_androidKt.stringResource(((SetupState) state.getValue()).intro
                                ? R.string.setup_title_intro : R.string.setup_title, composer, 0),
                                null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                                262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 12:
                {
                    Composer composer = (Composer) arg0;
                    int changed = (Integer) arg1;
                    if (composer.shouldExecute((changed & 3) != 2 ? true : fallback, changed & 1)) {
                        Object remembered = composer.rememberedValue();
                        // The StateAction is built once per slot and kept, so presses act on the
                        // state this lambda was created with.
                        if (remembered == empty) {
                            remembered = new StateAction(state, (byte) 22);
                            composer.updateRememberedValue(remembered);
                        }
                        Buttons.textButton((Function0) remembered, null, false, null, null, null,
                                ButtonContents.CONFIRM, composer, 805306374, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 13:
                {
                    Composer composer = (Composer) arg0;
                    int changed = (Integer) arg1;
                    if (composer.shouldExecute((changed & 3) != 2 ? true : fallback, changed & 1)) {
                        // Formats the unfollow title with the profile's display name as its single
                        // argument; it only reads the state, which is what the read-only
                        // constructor permits.
                        TextViews.text(StringResources_androidKt.stringResource(R.string.profile_unfollow_title,
                                new Object[]{((ProfileUiState) state.getValue()).profile.displayName()}, composer, 0),
                                null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                                262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 14:
                {
                    Composer composer = (Composer) arg0;
                    int changed = (Integer) arg1;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        String title;
                        // An own profile gets the fixed self title; others show the display name,
                        // read after the empty group has closed.
                        if (((ProfileUiState) state.getValue()).isSelf) {
                            composer.startReplaceGroup(-1336168518);
                            title = StringResources_androidKt.stringResource(R.string.profile_title_self, composer, 0);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1336166536);
                            composer.endReplaceGroup();
                            title = ((ProfileUiState) state.getValue()).profile.displayName();
                        }
                        TextViews.text(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                                composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 15:
                {
                    Composer composer = (Composer) arg0;
                    int changed = (Integer) arg1;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        String label;
                        // A muted account gets unmute_account without arguments; others get
                        // mute_account with the display name. Both branches open a group and share
                        // the one endReplaceGroup after them.
                        if (((ProfileUiState) state.getValue()).isMuted) {
                            composer.startReplaceGroup(1912759462);
                            label = StringResources_androidKt.stringResource(R.string.unmute_account, composer, 0);
                        } else {
                            composer.startReplaceGroup(1912760925);
                            label = StringResources_androidKt.stringResource(R.string.mute_account,
                                    new Object[]{((ProfileUiState) state.getValue()).profile.displayName()}, composer, 0);
                        }
                        composer.endReplaceGroup();
                        TextViews.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                                composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 16:
                {
                    Composer composer = (Composer) arg0;
                    int changed = (Integer) arg1;
                    if (composer.shouldExecute((changed & 3) != 2 ? true : fallback, changed & 1)) {
                        Object remembered = composer.rememberedValue();
                        // The cancel button's StateCallback of kind 10 is built once per slot; the
                        // test tag lets tests find the button.
                        if (remembered == empty) {
                            remembered = new StateCallback(state, (byte) 10);
                            composer.updateRememberedValue(remembered);
                        }
                        Buttons.textButton((Function0) remembered, TestTagKt.testTag(modifier, "seed-copy-cancel"),
                                false, null, null, null, SeedDialogContent.CANCEL, composer, 805306422, 508);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 17:
                {
                    Composer composer = (Composer) arg0;
                    int changed = (Integer) arg1;
                    if (composer.shouldExecute((changed & 3) != 2 ? true : fallback, changed & 1)) {
                        // Unlike the other button kinds, the callback is rebuilt whenever
                        // composer.changed reports a different state object, so a new holder gets
                        // a callback bound to it.
                        boolean stateChanged = composer.changed(state);
                        Object remembered = composer.rememberedValue();
                        if (stateChanged || remembered == empty) {
                            remembered = new StateCallback(state, (byte) 15);
                            composer.updateRememberedValue(remembered);
                        }
                        Buttons.textButton((Function0) remembered, null, false, null, null, null,
                                ButtonContents.SECONDARY, composer, 805306368, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) arg0;
                    int changed = (Integer) arg1;
                    if (composer.shouldExecute((changed & 3) != 2 ? true : fallback, changed & 1)) {
                        // Every kind without its own case ends here: a primary button whose
                        // StateCallback of kind 14 is remembered once per slot.
                        Object remembered = composer.rememberedValue();
                        if (remembered == empty) {
                            remembered = new StateCallback(state, (byte) 14);
                            composer.updateRememberedValue(remembered);
                        }
                        Buttons.textButton((Function0) remembered, null, false, null, null, null,
                                ButtonContents.PRIMARY, composer, 805306374, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
