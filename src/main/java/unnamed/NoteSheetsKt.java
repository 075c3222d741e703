/*
 * Composes the UI for one note with Jetpack Compose: a layout node holding an actions row that
 * gets reply, repost, quote, zap, bookmark, share and more callbacks, an optional pending-tip
 * text, and two bottom sheets. renderNoteSheet keeps two remembered boolean states; it passes both
 * to the actions row and reads them to decide whether renderReactionSheet or renderRepostSheet is
 * composed. renderReactionRow draws a single icon-or-emoji button with an optional count. Each
 * function computes per-argument change flags, then runs or skips its body, then registers a
 * lambda that calls it again with the same arguments.
 */
package unnamed;

import com.melneno.app.R;
import com.melneno.nostr.model.Note;

import java.util.Locale;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.Modifier;
import kotlin.text.StringsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnitKt;
import java.lang.Object;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.SpacerKt;
import unnamed.NoteSheetNames.LocalHolder;
import unnamed.NoteSheetNames.LocalDefaultFactory;
import unnamed.NoteSheetNames.FillBase;
import unnamed.NoteSheetNames.Companions;
import unnamed.NoteSheetNames.PlatformHelper;
import unnamed.NoteSheetNames.RowLayouts;
import unnamed.NoteSheetNames.ProviderRegistry;
import unnamed.NoteSheetNames.KeyHashUpdater;
import unnamed.NoteSheetNames.Surfaces;
import unnamed.NoteSheetNames.LambdaFactory;
import unnamed.NoteSheetNames.Typography;
import unnamed.NoteSheetNames.LocalTypography;
import unnamed.NoteSheetNames.Palette;
import unnamed.NoteSheetNames.LocalPalette;
import unnamed.NoteSheetNames.LocaleHolder;
import unnamed.NoteSheetNames.Locals;
import unnamed.NoteSheetNames.NumberFormats;
import unnamed.NoteSheetNames.Texts;
import unnamed.NoteSheetNames.IconView;
import unnamed.NoteSheetNames.RoundedShapes;
import unnamed.NoteSheetNames.Paddings;
import unnamed.NoteSheetNames.Defaults;
import unnamed.NoteSheetNames.SelectionSemantics;
import unnamed.NoteSheetNames.ContentDescriptionSemantics;
import unnamed.NoteSheetNames.StateReader;
import unnamed.NoteSheetNames.ToggleAction;
import unnamed.NoteSheetNames.BottomSheets;
import unnamed.NoteSheetNames.ReactionSheetBody;
import unnamed.NoteSheetNames.RepostSheetBody;
import unnamed.NoteSheetNames.NoteSheetRenderer;
import unnamed.NoteSheetNames.ReactionSheetRenderer;
import unnamed.NoteSheetNames.RepostSheetRenderer;

public abstract class NoteSheetsKt {
    public static final LocalHolder LOCAL_HOLDER;

    static {
        LocalDefaultFactory factory = new LocalDefaultFactory((byte) 21);
        LOCAL_HOLDER = new LocalHolder(factory, (byte) 1);
    }

    /**
     * changed and changed1 carry the caller's per-argument change state in 3-bit slots, with
     * changed1 holding the last two arguments. Bit 9 of defaults means expanded was omitted, and
     * it then becomes false. getClass() makes a null noteUi or a null callback among the seven
     * throw before any group is opened, so the composer is never left with an unbalanced group.
     */
    public static final void renderNoteSheet(NoteUi noteUi, Note note, Function0 onReply, Function0 onRepost,
            Function0 onQuote, Function0 onZap, Function0 onBookmark, Function0 onShare,
            Function0 onMore, boolean expanded, float actionsWidth, Function1 onReactionSelected,
            Composer composer, int changed, int changed1, int defaults) {
        noteUi.getClass();
        onReply.getClass();
        onRepost.getClass();
        onQuote.getClass();
        onZap.getClass();
        onBookmark.getClass();
        onShare.getClass();
        onMore.getClass();
        // The integer is this group's key. Both the run and skip paths reach endRestartGroup, so
        // the group is always closed.
        composer.startRestartGroup(-452364754);
        // Compose change-tracking flags for the parameters
        int dirty;
        // A slot is only computed here when the caller left it as zero. For noteUi, 4 means a
        // different instance from the last composition and 2 means the same one. Example: changed
        // = 0 with an unchanged noteUi gives dirty = 2.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(noteUi) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(note) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onReply) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onRepost) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onQuote) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onZap) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(onBookmark) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.changedInstance(onShare) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changedInstance(onMore) ? 67108864 : 33554432;
        }
        // When expanded is defaulted, its slot gets 0x30000000, a pattern whose low bit is set, so
        // the omitted value never forces the body to run.
        int expandedDefault = defaults & 0x200;
        if (expandedDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= composer.changed(expanded) ? 536870912 : 268435456;
        }
        // OR-ing 6 fills the first slot of changed1, the one for actionsWidth, so that argument
        // never triggers a rerun. Only onReactionSelected is compared.
        int dirty1Base = changed1 | 6;
        int dirty1 = (changed1 & 0x30) == 0
                ? dirty1Base | (composer.changedInstance(onReactionSelected) ? 32 : 16)
                : dirty1Base;
        // The body runs when bit 0 (the force bit) is set or when any slot lacks its low bit. The
        // mask 0x12492493 selects bit 0 plus bits 1, 4, 7 … 28. The slot values 2 (unchanged) and
        // 6 (default) set that low bit, but 4 (changed) does not. Example: if every argument
        // reports 2, dirty & mask equals 0x12492492; with dirty1 giving 18 as well, the call
        // skips.
        if (composer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 0x13) != 18, dirty & 1)) {
            boolean expandedValue = expandedDefault != 0 ? false : expanded;
            // Remembered values are found by position, so these two lookups must stay
            // unconditional and keep this order; swapping them would swap the repost and reaction
            // states on the next composition. Both start as false, so neither sheet is shown at
            // first.
            Object repostState = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (repostState == empty) {
                repostState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(repostState);
            }
            MutableState repostSheetVisible = (MutableState) repostState;
            Object reactionState = composer.rememberedValue();
            if (reactionState == empty) {
                reactionState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(reactionState);
            }
            MutableState reactionSheetVisible = (MutableState) reactionState;
            // From here to endNode, one layout node is built inline: create or reuse it, then
            // write the measure policy, composition locals, key hash and modifier into it.
            FillModifier fill = FillBase.EMPTY;
            MeasurePolicy measure = RowLayouts.measure(Companions.ALIGNMENT, PlatformHelper.TOP_BIAS, composer, 0);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap currentContext = composer.getCurrentCompositionLocalMap();
            Modifier resolve = ComposedModifierKt.materializeModifier(composer, fill);
            ComposeInternals.INSTANCE.getClass();
            // On first composition createNode inserts a fresh node. Later compositions call
            // useNode, which steps onto the existing node in the same position.
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(PlatformHelper.SET_MEASURE_POLICY, composer, measure);
            ComposeHelpers.set(PlatformHelper.SET_LOCAL_MAP, composer, currentContext);
            Integer keyHash = hashCode;
            ComposeHelpers.set(PlatformHelper.SET_KEY_HASH, composer, keyHash);
            ProviderRegistry.finish(composer);
            ComposeHelpers.set(PlatformHelper.SET_MODIFIER, composer, resolve);
            // The row receives both visibility MutableStates together with the callbacks, note and
            // noteUi, plus a width of 300 and the resolved expanded value.
            NoteActionsRow actionsRow = new NoteActionsRow(300.0F, expandedValue, onReply, note, noteUi, onZap,
                    onBookmark, onShare, repostSheetVisible, reactionSheetVisible, onMore);
            // Writing the resolved value back means the restart lambda is built with false
            // whenever expanded was defaulted.
            expanded = expandedValue;
            Surfaces.surface(fill, null, false, LambdaFactory.composable(-392336390, actionsRow, composer), composer,
                    3078, 6);
            // The if and else branches open groups with different keys, even the empty one.
            // Toggling pendingTip therefore swaps whole groups, and the remembered slots that
            // follow stay aligned.
            if (noteUi.pendingTip) {
                composer.startReplaceableGroup(1004599021);
                String pendingText = StringResources_androidKt.stringResource(R.string.note_tip_pending, composer, 0);
                TextStyle bodyStyle = ((Typography) composer.consume(LocalTypography.current)).bodyStyle;
                long pendingColor = ((Palette) composer.consume(LocalPalette.current)).pendingColor;
                // take(8) keeps at most the first eight characters. An id "abcdefghij" yields the
                // tag "note-pending-abcdefgh", and a shorter id is used whole.
                String pendingTag = "note-pending-".concat(StringsKt.take(note.id, 8));
                Texts.text(pendingText, TestTagKt.testTag(Modifier.Companion, pendingTag), pendingColor, 0L, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 131064);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(1004809790);
                composer.endReplaceableGroup();
            }
            // Closes the node opened above; the sheets are composed after it, outside that node.
            composer.endNode();
            // Reading the state here ties this scope to it, so changing the value recomposes
            // renderNoteSheet and adds or drops the sheet.
            if ((Boolean) reactionSheetVisible.getValue()) {
                composer.startReplaceableGroup(1216072091);
                // Bits 4 to 6 of dirty1 hold the onReactionSelected slot, and 32 means the caller
                // passed a different function. In that case the handler is rebuilt to capture the
                // new function; otherwise the remembered one is reused.
                int callbackChanged = (dirty1 & 0x70) == 32 ? 1 : 0;
                Object handler = composer.rememberedValue();
                if (callbackChanged != 0 || handler == empty) {
                    handler = new UiActionHandler(onReactionSelected, reactionSheetVisible, (byte) 9);
                    composer.updateRememberedValue(handler);
                }
                Function1 onSelect = (Function1) handler;
                // The dismiss callback captures only the remembered state object, so it is created
                // once and never rebuilt.
                Object dismiss = composer.rememberedValue();
                if (dismiss == empty) {
                    dismiss = new StateReader(reactionSheetVisible, (byte) 19);
                    composer.updateRememberedValue(dismiss);
                }
                // 48 sets bits 4 and 5, so the callee's second slot always passes its low-bit
                // test. That leaves only onReactionSelected and the force bit to decide a rerun.
                renderReactionSheet(48, (Function0) dismiss, onSelect, composer);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(1216188372);
                composer.endReplaceableGroup();
            }
            if ((Boolean) repostSheetVisible.getValue()) {
                composer.startReplaceableGroup(1216221480);
                boolean reposted = noteUi.reposted;
                // Bits 10 to 12 hold onRepost's slot and bits 13 to 15 hold onQuote's; 2048 and
                // 16384 are their "changed" values. Each action is rebuilt only when its own
                // callback changed.
                int repostChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
                Object repostAction = composer.rememberedValue();
                if (repostChanged != 0 || repostAction == empty) {
                    repostAction = new ToggleAction((byte) 0, onRepost, repostSheetVisible);
                    composer.updateRememberedValue(repostAction);
                }
                Function0 onRepostSelected = (Function0) repostAction;
                int quoteChanged = (0xe000 & dirty) == 16384 ? 1 : 0;
                Object quoteAction = composer.rememberedValue();
                if (quoteChanged != 0 || quoteAction == empty) {
                    quoteAction = new ToggleAction((byte) 1, onQuote, repostSheetVisible);
                    composer.updateRememberedValue(quoteAction);
                }
                Function0 onQuoteSelected = (Function0) quoteAction;
                Object dismiss = composer.rememberedValue();
                if (dismiss == empty) {
                    dismiss = new StateReader(repostSheetVisible, (byte) 20);
                    composer.updateRememberedValue(dismiss);
                }
                // 3072 fills bits 10 and 11, the fourth slot, where the remembered dismiss
                // callback goes, so the callee treats it as settled.
                renderRepostSheet(reposted, onRepostSelected, onQuoteSelected, (Function0) dismiss, composer, 3072);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(1216479028);
                composer.endReplaceableGroup();
            }
            // The restart lambda is built after this assignment, so it re-invokes the function
            // with a width of 300.
            actionsWidth = 300.0F;
        } else {
            // Nothing changed and the force bit is clear, so skipToGroupEnd keeps everything
            // emitted before, the remembered states included.
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when there is no scope to restart. Otherwise the lambda
        // calls this function again with the same arguments and masks.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new NoteSheetRenderer(noteUi, note, onReply, onRepost, onQuote, onZap, onBookmark,
                    onShare, onMore, expanded, actionsWidth, onReactionSelected, changed, changed1, defaults));
        }
    }

    /**
     * Shows a bottom sheet tagged "reaction-sheet" whose body receives onReactionSelected, while
     * onDismiss goes to the sheet itself. Only onReactionSelected is compared here; the state of
     * the other slot comes from changed.
     */
    public static final void renderReactionSheet(int changed, Function0 onDismiss,
            Function1 onReactionSelected, Composer composer) {
        composer.startRestartGroup(-1360217942);
        int dirty = (composer.changedInstance(onReactionSelected) ? 4 : 2) | changed;
        // Mask 0x13 checks the force bit and the low bits of slots 0 and 1. A result of 18 means
        // neither slot changed and nothing forces a run.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            BottomSheets.show(onDismiss, TestTagKt.testTag(Modifier.Companion, "reaction-sheet"), null, 0.0F, false,
                    null, 0L, 0L, 0L, null, null, null,
                    LambdaFactory.composable(-2015532788, new ReactionSheetBody(onReactionSelected, (byte) 2),
                            composer),
                    composer, 54, 8188);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ReactionSheetRenderer(onReactionSelected, onDismiss, changed));
        }
    }

    /**
     * Shows a bottom sheet tagged "repost-sheet" whose body gets reposted and both action
     * callbacks. onDismiss is not compared and relies on the caller's bits in changed.
     */
    public static final void renderRepostSheet(boolean reposted, Function0 onRepost, Function0 onQuote,
            Function0 onDismiss, Composer composer, int changed) {
        composer.startRestartGroup(1131762189);
        int dirty = changed | (composer.changed(reposted) ? 4 : 2) | (composer.changedInstance(onRepost) ? 32 : 16)
                | (composer.changedInstance(onQuote) ? 256 : 128);
        // 0x493 selects bit 0 and the low bits of slots 0 to 3. Example: reposted, onRepost and
        // onQuote all unchanged give 2|16|128 = 146, and adding the caller's 3072 gives 3218; 3218
        // & 0x493 = 1170, so the body is skipped.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            BottomSheets.show(onDismiss, TestTagKt.testTag(Modifier.Companion, "repost-sheet"), null, 0.0F, false,
                    null, 0L, 0L, 0L, null, null, null,
                    LambdaFactory.composable(-435356049, new RepostSheetBody(onRepost, onQuote, reposted), composer),
                    composer, 54, 8188);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RepostSheetRenderer(reposted, onRepost, onQuote, onDismiss, changed));
        }
    }

    /**
     * Draws one tappable button of at least 48 by 48 with a rounded clip. It shows the emoji when
     * emoji is non-null and the icon otherwise, followed by a count when that count is above zero.
     * Bits 6 to 11 of defaults mark stateLabel, enabled, count, onLongClick, longClickLabel and
     * emoji as omitted, and they then become null, true, null, null, null and null.
     */
    public static final void renderReactionRow(ImageVector icon, String description, boolean selected, long color,
            Function0 onClick, String tag, String stateLabel, boolean enabled, Long count,
            Function0 onLongClick, String longClickLabel, String emoji, Composer composer, int changed,
            int defaults) {
        composer.startRestartGroup(-727802048);
        // Compose change-tracking flags; bits in defaults mark parameters that take their default value
        int dirty1 = (composer.changed(icon) ? 4 : 2) | changed | (composer.changed(description) ? 32 : 16);
        // selected and onClick are compared only when the caller left their slot as zero, while
        // icon, description, color and tag are always compared.
        int dirty2 = ((changed & 0x180) == 0 ? dirty1 | (composer.changed(selected) ? 256 : 128) : dirty1)
                | (composer.changed(color) ? 2048 : 1024);
        int dirty3 = ((changed & 0x6000) == 0 ? dirty2 | (composer.changedInstance(onClick) ? 16384 : 8192) : dirty2)
                | (composer.changed(tag) ? 131072 : 65536);
        int stateLabelDefault = defaults & 0x40;
        int dirty4;
        // A defaulted argument gets the full slot pattern, here 0x180000 for stateLabel, whose low
        // bit passes the skip test, so the absent value is never compared.
        if (stateLabelDefault != 0) {
            dirty4 = dirty3 | 0x180000;
        } else {
            dirty4 = dirty3 | (composer.changed(stateLabel) ? 1048576 : 524288);
        }
        int enabledDefault = defaults & 0x80;
        int dirty5;
        if (enabledDefault != 0) {
            dirty5 = dirty4 | 0xc00000;
        } else {
            dirty5 = dirty4 | (composer.changed(enabled) ? 8388608 : 4194304);
        }
        int countDefault = defaults & 0x100;
        int dirty6;
        Long countValue;
        if (countDefault != 0) {
            dirty6 = dirty5 | 0x6000000;
            countValue = count;
        } else {
            countValue = count;
            dirty6 = dirty5 | (composer.changed(count) ? 67108864 : 33554432);
        }
        int onLongClickDefault = defaults & 0x200;
        int dirty;
        if (onLongClickDefault != 0) {
            dirty = dirty6 | 0x30000000;
        } else {
            dirty = dirty6 | (composer.changedInstance(onLongClick) ? 536870912 : 268435456);
        }
        int longClickLabelDefault = defaults & 0x400;
        int highDirtyBase;
        if (longClickLabelDefault != 0) {
            // longClickLabel opens the second mask, highDirty, at bits 1 to 3: 6 means defaulted,
            // 4 means changed and 2 means unchanged.
            highDirtyBase = 6;
        } else if (composer.changed(longClickLabel)) {
            highDirtyBase = 4;
        } else {
            highDirtyBase = 2;
        }
        int emojiDefault = defaults & 0x800;
        int highDirty;
        String emojiValue;
        if (emojiDefault != 0) {
            highDirty = highDirtyBase | 0x30;
            emojiValue = emoji;
        } else {
            emojiValue = emoji;
            highDirty = highDirtyBase | (composer.changed(emoji) ? 32 : 16);
        }
        Function0 onLongClickValue;
        String longClickLabelValue;
        String stateLabelValue;
        // Only the running branch replaces defaulted arguments with their default values. The
        // skipped branch keeps the raw arguments, and the restart lambda gets them with the same
        // defaults mask.
        if (composer.shouldExecute((dirty & 0x12492493) != 306783378 || (highDirty & 0x13) != 18, dirty & 1)) {
            if (stateLabelDefault != 0) {
                stateLabelValue = null;
            } else {
                stateLabelValue = stateLabel;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (countDefault != 0) {
                countValue = null;
            }
            if (onLongClickDefault != 0) {
                onLongClickValue = null;
            } else {
                onLongClickValue = onLongClick;
            }
            if (longClickLabelDefault != 0) {
                longClickLabelValue = null;
            } else {
                longClickLabelValue = longClickLabel;
            }
            emojiValue = emojiDefault != 0 ? null : emojiValue;
            // The locale is read from the composition and later used to format the count.
            Locale locale = ((LocaleHolder) composer.consume(Locals.LOCALE)).locale;
            Modifier modifier = Modifier.Companion;
            // The size floor comes before the clip, and the clip before the click handling, so the
            // clickable area is the rounded shape around at least 48 by 48.
            Modifier clickModifier = Defaults.clickable(
                    ClipKt.clip(FillBase.sizeIn(modifier, 48.0F, 48.0F), RoundedShapes.rounded(24.0F)), enabled,
                    description, longClickLabelValue, onLongClickValue, onClick, 228);
            // Bits 7 to 9 hold selected's slot and bits 19 to 21 hold stateLabel's; 256 and
            // 1048576 are their "changed" values. The semantics block is rebuilt when either one
            // changes and is otherwise reused.
            int semanticsChanged = ((dirty & 0x380) == 256 ? 1 : 0) | ((0x380000 & dirty) == 1048576 ? 1 : 0);
            Object semanticsBlock = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (semanticsChanged != 0 || semanticsBlock == empty) {
                semanticsBlock = new SelectionSemantics(selected, stateLabelValue, (byte) 1);
                composer.updateRememberedValue(semanticsBlock);
            }
            // The caller's tag marks this outer box, and children build their own tags from it
            // with the suffixes "-emoji" and "-count".
            Modifier boxModifier = Paddings.padding(
                    TestTagKt.testTag(SemanticsModifierKt.semantics(clickModifier, false, (Function1) semanticsBlock), tag),
                    13.0F, 0.0F, 4.0F, 0.0F, 10);
            // A Box node wraps a Row node. Both are built inline with the same create-or-reuse
            // steps, and the two endNode calls at the bottom close them in reverse order.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(PlatformHelper.BOX_ALIGNMENT, false);
            int boxKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap boxContext = composer.getCurrentCompositionLocalMap();
            Modifier boxResolved = ComposedModifierKt.materializeModifier(composer, boxModifier);
            ComposeInternals.INSTANCE.getClass();
            composer.startNode();
            boolean inserting = composer.getInserting();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = PlatformHelper.SET_MEASURE_POLICY;
            ComposeHelpers.set(setMeasurePolicy, composer, boxPolicy);
            Function2 setLocalMap = PlatformHelper.SET_LOCAL_MAP;
            ComposeHelpers.set(setLocalMap, composer, boxContext);
            Integer boxKeyHashValue = boxKeyHash;
            Function2 setKeyHash = PlatformHelper.SET_KEY_HASH;
            ComposeHelpers.set(setKeyHash, composer, boxKeyHashValue);
            ProviderRegistry.finish(composer);
            Function2 setModifier = PlatformHelper.SET_MODIFIER;
            ComposeHelpers.set(setModifier, composer, boxResolved);
            Alignment.Vertical rowAlignment = PlatformHelper.ROW_ALIGNMENT;
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Companions.START, rowAlignment, composer, 48);
            int rowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowContext = composer.getCurrentCompositionLocalMap();
            Modifier rowResolved = ComposedModifierKt.materializeModifier(composer, modifier);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(setMeasurePolicy, composer, rowPolicy);
            ComposeHelpers.set(setLocalMap, composer, rowContext);
            KeyHashUpdater.update(rowKeyHash, composer, setKeyHash, composer);
            ComposeHelpers.set(setModifier, composer, rowResolved);
            // Distinct group keys keep the emoji and icon branches apart, so the semantics block
            // remembered only by the emoji branch never lands in the icon branch's slots.
            if (emojiValue != null) {
                composer.startReplaceableGroup(-1484606566);
                Modifier emojiSize = FillBase.size(modifier, 22.0F);
                // Bits 4 to 6 hold description's slot, and 32 means it changed, which rebuilds the
                // content-description semantics.
                int descriptionChanged = (dirty & 0x70) == 32 ? 1 : 0;
                Object emojiSemantics = composer.rememberedValue();
                if (descriptionChanged != 0 || emojiSemantics == empty) {
                    emojiSemantics = new ContentDescriptionSemantics(description, (byte) 17);
                    composer.updateRememberedValue(emojiSemantics);
                }
                Modifier emojiModifier = SemanticsModifierKt.semantics(emojiSize, false, (Function1) emojiSemantics);
                MeasurePolicy emojiPolicy = BoxKt.maybeCachedBoxMeasurePolicy(PlatformHelper.CENTER_ALIGNMENT, false);
                int emojiKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap emojiContext = composer.getCurrentCompositionLocalMap();
                Modifier emojiResolved = ComposedModifierKt.materializeModifier(composer, emojiModifier);
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                ComposeHelpers.set(setMeasurePolicy, composer, emojiPolicy);
                ComposeHelpers.set(setLocalMap, composer, emojiContext);
                KeyHashUpdater.update(emojiKeyHash, composer, setKeyHash, composer);
                ComposeHelpers.set(setModifier, composer, emojiResolved);
                long fontSize = TextUnitKt.getSp(17);
                // highDirty >> 3 & 0xe moves emoji's slot from bits 4 to 6 down to bits 1 to 3,
                // the slot of Texts.text's first argument, so the callee sees the same change
                // state. Example: an unchanged emoji's 16 becomes 2.
                Texts.text(emojiValue, TestTagKt.testTag(modifier, tag.concat("-emoji")), 0L, fontSize, null, null, 0L,
                        null, 0L, 0, false, 1, 0, null, null, composer, highDirty >> 3 & 0xe | 0x6000, 27648, 237548);
                composer.endNode();
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-1484303479);
                long iconTint;
                // A disabled row ignores color and takes the palette's disabled tint. The empty
                // group on the enabled side gives both cases a group of their own.
                if (!enabled) {
                    composer.startReplaceableGroup(-1710445935);
                    iconTint = ((Palette) composer.consume(LocalPalette.current)).disabledColor;
                    composer.endReplaceableGroup();
                } else {
                    composer.startReplaceableGroup(-1710445522);
                    composer.endReplaceableGroup();
                    iconTint = color;
                }
                // dirty & 0xe and dirty & 0x70 pass the icon and description slots straight
                // through, since both are the first two arguments here as well. 0x180 marks the
                // third slot, the modifier, as settled.
                IconView.draw(icon, description, FillBase.size(modifier, 22.0F), iconTint, composer,
                        dirty & 0xe | 0x180 | dirty & 0x70, 0);
                composer.endReplaceableGroup();
            }
            // A null, zero or negative count shows nothing; for example, a count of 0 takes the
            // empty branch.
            if (countValue != null && countValue > 0L) {
                composer.startReplaceableGroup(-1484099995);
                SpacerKt.Spacer(FillBase.width(modifier, 4.0F), composer, 0);
                String countText = NumberFormats.format(countValue, locale);
                TextStyle countStyle = ((Typography) composer.consume(LocalTypography.current)).bodyStyle;
                // dirty >> 3 & 0x380 moves color's slot from bits 10 to 12 to bits 7 to 9, the
                // third argument's slot, where color is passed. Example: a changed color's 2048
                // becomes 256.
                Texts.text(countText, TestTagKt.testTag(modifier, tag.concat("-count")), color, 0L, null, null, 0L,
                        null, 0L, 0, false, 1, 0, null, countStyle, composer, dirty >> 3 & 0x380, 27648, 106488);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-1483866472);
                composer.endReplaceableGroup();
            }
            composer.endNode();
            composer.endNode();
        } else {
            // The layout emitted last time is kept, and the raw arguments are stored for the
            // restart lambda.
            composer.skipToGroupEnd();
            stateLabelValue = stateLabel;
            onLongClickValue = onLongClick;
            longClickLabelValue = longClickLabel;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The lambda also gets the original changed and defaults masks, so defaulted arguments
            // are resolved the same way on the next run.
            scope.updateScope(new ContentRenderer3(icon, description, selected, color, onClick, tag,
                    stateLabelValue, enabled, countValue, onLongClickValue, longClickLabelValue, emojiValue, changed,
                    defaults));
        }
    }
}
