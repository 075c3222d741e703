/*
 * Dispatches on a byte variant to run one of twenty two-argument actions over the two captured
 * values. Five cases update a view model's state through compare-and-set retry loops and may
 * launch a feed task. Most other cases forward the captured values and the composer argument to
 * one view function, sometimes caching a callback. Case 4 adjusts a float offset, and cases 16 and
 * 17 fill a context menu from a text field's state. The meaning and type of first, second and both
 * invoke arguments depend entirely on the variant, and every cast assumes the matching pairing.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.melneno.nostr.model.Note;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import java.lang.Object;

// Runs one of several two-argument actions, chosen by variant, over the two captured values
public final class UiActionLambda implements Function2 {

    /**
     * Values 0 to 19 have their own branch. Any other byte, negative ones included, falls to the
     * default item-rendering branch.
     */
    public final byte variant;
    public final Object first;
    public final Object second;

    /**
     * The int parameter is not stored. The three constructors differ only in parameter order and
     * set the same three fields.
     */
    public UiActionLambda(byte variant, int dummy, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    public UiActionLambda(Object first, Object second, byte variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    /**
     * Here second is typed as String, but invoke still casts it per variant.
     */
    public UiActionLambda(String second, Object first, int dummy, byte variant) {
        this.variant = variant;
        this.second = second;
        this.first = first;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        byte kind = this.variant;
        // idle is compared with the feed status in cases 5 and 6. empty is the sentinel meaning
        // nothing is remembered yet in cases 7, 10 and 14.
        LoadStatus idle = LoadStatus.IDLE;
        Object empty = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (kind) {
            // Records a pending action on the editor state. It carries a BoundAction for key when
            // enabled and null otherwise. All other fields are copied from the snapshot.
            case 0: {
                EditorViewModel viewModel = (EditorViewModel) firstValue;
                String key = (String) secondValue;
                ActionTarget target = (ActionTarget) firstArg;
                boolean enabled = (Boolean) secondArg;
                StateCell state = viewModel.state;
                Object current;
                EditorState snapshot;
                BoundAction action;
                // The loop rereads the state and rebuilds the copy until compareAndSet succeeds,
                // so a concurrent change made between the read and the write is not lost.
                do {
                    current = state.getValue();
                    snapshot = (EditorState) current;
                    BoundAction candidate = new BoundAction(viewModel, key, (byte) 14);
                    action = enabled ? candidate : null;
                } while (!state.compareAndSet(current,
                        EditorState.copy(snapshot, null, null, new PendingAction(target, null, null, action, 6), null, null,
                                false, false, false, false, null, null, null, null, false, null, false, false, null,
                                1048559)));
                return unit;
            }
            // Cases 1, 2, 8, 9, 12 and 13 only cast the captured values and pass them, with the
            // composer, to one view function. secondArg is ignored.
            case 1: {
                Callback onClick = (Callback) firstValue;
                ListEntry entry = (ListEntry) secondValue;
                Composer composer = (Composer) firstArg;
                ListViews.entryRow(onClick, entry, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 2: {
                // Field order is swapped here: second is passed as the label and first as the
                // value.
                String label = (String) secondValue;
                String value = (String) firstValue;
                Composer composer = (Composer) firstArg;
                LabelViews.labelPair(label, value, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 3: {
                TabItem tab = (TabItem) firstValue;
                TabItem selectedTab = (TabItem) secondValue;
                Composer composer = (Composer) firstArg;
                int changed = (Integer) secondArg;
                // For example, changed 2 gives shouldRender the pair (0, false). changed 3 gives
                // (1, true). When it returns false, the group is skipped.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Uses reference comparison, so only the exact selected TabItem instance gets
                    // the HIGHLIGHT weight. All others get null.
                    TextViews.text(LabelViews.labelFor(tab, composer), null, 0L, null, 0L,
                            tab == selectedTab ? WeightStyle.HIGHLIGHT : null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            null, composer, 0, 0, 262078);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                OffsetHolder holder = (OffsetHolder) firstValue;
                OffsetMapper mapper = (OffsetMapper) secondValue;
                float target = (Float) firstArg;
                float previous = holder.offset;
                // Moves the offset by the mapped distance. With previous 10 and target 16 the
                // mapper receives 6, and if it returns 3 the new offset is 13.
                holder.offset = mapper.map(target - previous) + previous;
                return unit;
            }
            // Same retry loop as case 0, but on FeedState, and the pending action is stored in the
            // last copied slot with a BoundAction of variant 21.
            case 5: {
                FeedViewModel viewModel = (FeedViewModel) firstValue;
                String key = (String) secondValue;
                ActionTarget target = (ActionTarget) firstArg;
                boolean enabled = (Boolean) secondArg;
                StateCell state = viewModel.state;
                Object current;
                FeedState snapshot;
                BoundAction action;
                do {
                    current = state.getValue();
                    snapshot = (FeedState) current;
                    BoundAction candidate = new BoundAction(viewModel, key, (byte) 21);
                    action = enabled ? candidate : null;
                } while (!state.compareAndSet(current,
                        FeedState.copy(snapshot, null, null, null, null, null, false, false, null, false, false, null,
                                new PendingAction(target, null, null, action, 6), 2047)));
                // Reads the state again after the write. When the action was cleared and the feed
                // is not IDLE, a FeedTask with variant 1 is launched on the view model's scope.
                if (!enabled && ((FeedState) viewModel.state.getValue()).status != idle) {
                    BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeedTask(viewModel, null, (byte) 1));
                }
                return unit;
            }
            // Stores the note's id in the pending action only when enabled. When it is cleared and
            // the feed is not IDLE, a FeedTask with variant 0 is launched.
            case 6: {
                FeedViewModel viewModel = (FeedViewModel) firstValue;
                Note note = (Note) secondValue;
                ActionTarget target = (ActionTarget) firstArg;
                boolean enabled = (Boolean) secondArg;
                StateCell state = viewModel.state;
                Object current;
                FeedState snapshot;
                String noteId;
                do {
                    current = state.getValue();
                    snapshot = (FeedState) current;
                    String id = note.id;
                    noteId = enabled ? id : null;
                } while (!state.compareAndSet(current,
                        FeedState.copy(snapshot, null, null, null, null, null, false, false, null, false, false, null,
                                new PendingAction(target, noteId, null, null, 12), 2047)));
                if (!enabled && ((FeedState) viewModel.state.getValue()).status != idle) {
                    BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeedTask(viewModel, null, (byte) 0));
                }
                return unit;
            }
            case 7: {
                FeedActions actions = (FeedActions) firstValue;
                State feedState = (MutableState) secondValue;
                Composer composer = (Composer) firstArg;
                int changed = (Integer) secondArg;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The clear button appears only for a non-empty query. Each branch opens a
                    // group with its own key, and the shared endGroup below closes whichever one
                    // was opened, so start and end calls stay balanced.
                    if (((FeedState) feedState.getValue()).query.length() > 0) {
                        composer.startReplaceGroup(1498007583);
                        boolean actionsChanged = composer.changedInstance(actions);
                        Object remembered = composer.rememberedValue();
                        // The ActionLambda is rebuilt only when actions is a different instance or
                        // nothing was cached, so recomposition otherwise reuses the same callback.
                        if (actionsChanged || remembered == empty) {
                            remembered = new ActionLambda(actions, (byte) 8);
                            composer.updateRememberedValue(remembered);
                        }
                        ButtonViews.iconButton((Callback) remembered, null, false, null, null, IconContents.CLEAR_ICON,
                                composer, 1572864, 62);
                    } else {
                        composer.startReplaceGroup(-806241811);
                    }
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                SheetModel sheet = (SheetModel) firstValue;
                Callback onDismiss = (Callback) secondValue;
                Composer composer = (Composer) firstArg;
                SettingsViews.sheet(sheet, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 9: {
                String title = (String) secondValue;
                SectionContent content = (SectionContent) firstValue;
                Composer composer = (Composer) firstArg;
                SettingsViews.section(title, content, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 10: {
                MutableState dialogState = (MutableState) firstValue;
                Callback onClick = (Callback) secondValue;
                Composer composer = (Composer) firstArg;
                int changed = (Integer) secondArg;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Uses | rather than || so both changed checks always run, even when the first
                    // already reports a change.
                    boolean inputsChanged = composer.changed(dialogState) | composer.changed(onClick);
                    Object remembered = composer.rememberedValue();
                    if (inputsChanged || remembered == empty) {
                        // The cached PairAction captures onClick and dialogState, so it must be
                        // rebuilt whenever either changes.
                        remembered = new PairAction(onClick, dialogState, (byte) 9);
                        composer.updateRememberedValue(remembered);
                    }
                    TextButtonViews.textButton((Callback) remembered,
                            UiParts.withTag(Modifier.Companion, "settings-logout-show-key"), false, null, null, null,
                            ButtonViews.LOGOUT_CONTENT, composer, 805306416, 508);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                DialogModel dialog = (DialogModel) firstValue;
                Callback onDismiss = (Callback) secondValue;
                Composer composer = (Composer) firstArg;
                int changed = (Integer) secondArg;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Both dialog slots are built as composable lambdas, one wrapping the dialog
                    // model and one wrapping onDismiss.
                    DialogViews.dialog(
                            RuntimeHelpers.composableLambda(-61497455, new DialogLambda(dialog, (byte) 3), composer),
                            null,
                            RuntimeHelpers.composableLambda(-1411907565, new CallbackLambda(onDismiss, (byte) 22),
                                    composer),
                            null, 0.0F, null, null, composer, 390, 250);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                Callback onClick = (Callback) firstValue;
                MenuModel menu = (MenuModel) secondValue;
                Composer composer = (Composer) firstArg;
                MenuViews.menu(onClick, menu, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 13: {
                Callback onClick = (Callback) firstValue;
                ToggleModel toggle = (ToggleModel) secondValue;
                Composer composer = (Composer) firstArg;
                ListViews.switchRow(onClick, toggle, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 14: {
                Context context = (Context) firstValue;
                String value = (String) secondValue;
                Composer composer = (Composer) firstArg;
                int changed = (Integer) secondArg;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // All three changed checks run because | does not short-circuit. A change in
                    // context, the constant string or value rebuilds the ContextAction.
                    boolean inputsChanged = composer.changedInstance(context)
                            | composer.changed("8ADYcUEb8YkXkfDVYFv1hm5FzxueStAyhH39wBAGxQMtG1YzfV3He7vWoMyR9WZF4reJ7wh9TyQHZ5SfScBXvAve4RFq7vd")
                            | composer.changed(value);
                    Object remembered = composer.rememberedValue();
                    if (inputsChanged || remembered == empty) {
                        remembered = new ContextAction(context, value, (byte) 1);
                        composer.updateRememberedValue(remembered);
                    }
                    TextButtonViews.textButton((Callback) remembered, null, false, null, null, null,
                            UiParts.ACTION_CONTENT, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 15: {
                // Like the forwarding cases, except the captured painter renders the captured
                // drawable itself.
                DrawablePainter painter = (DrawablePainter) firstValue;
                Drawable drawable = (Drawable) secondValue;
                Composer composer = (Composer) firstArg;
                painter.render(drawable, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return unit;
            }
            case 16: {
                EditorFieldState fieldState = (EditorFieldState) firstValue;
                ClipboardHandle clipboard = (ClipboardHandle) secondValue;
                MenuScope menu = (MenuScope) firstArg;
                Context context = (Context) secondArg;
                // Collects the selection flag, the current span text (null when there is no span)
                // and the converted cursor position, then fills the menu with them.
                boolean hasSelection = fieldState.hasSelection();
                TextSpan span = fieldState.currentSpan();
                String spanText = span != null ? span.text : null;
                PackedOffset cursor = fieldState.cursorOffset;
                PackedOffset converted = null;
                // With no cursor offset, converted stays null and the menu is populated without a
                // position.
                if (cursor != null) {
                    // For example, packed 0x0000000500000003 yields 5 and 3, and each is run
                    // through the converter before being packed again.
                    long packed = cursor.packed;
                    PixelConverter converter = fieldState.converter;
                    // High 32 bits hold x, low 32 bits hold y
                    long result = Offsets.pack(converter.convert((int) (packed >> 32)),
                            converter.convert((int) (packed & 0xffffffffL)));
                    converted = new PackedOffset(result);
                }
                // The MenuAction of variant 12 captures the field state, clipboard and context for
                // the menu items to act on.
                ContextMenus.populate(menu, context, hasSelection, spanText, converted, fieldState.toolbarState,
                        new MenuAction(fieldState, clipboard, context, (byte) 12));
                return unit;
            }
            case 17: {
                PlainFieldState fieldState = (PlainFieldState) firstValue;
                ClipboardHandle clipboard = (ClipboardHandle) secondValue;
                MenuScope menu = (MenuScope) firstArg;
                Context context = (Context) secondArg;
                boolean hasSelection = fieldState.hasSelection();
                FieldValueHolder holder = fieldState.holder;
                CharSequence text = holder.current().text;
                long selection = holder.current().selection;
                // Unlike case 16, the position is always present: the holder's raw selection is
                // wrapped without conversion. The MenuAction uses variant 15.
                ContextMenus.populate(menu, context, hasSelection, text, new PackedOffset(selection),
                        fieldState.toolbarState, new MenuAction(fieldState, clipboard, context, (byte) 15));
                return unit;
            }
            case 18: {
                ThreadViewModel viewModel = (ThreadViewModel) firstValue;
                Note note = (Note) secondValue;
                ActionTarget target = (ActionTarget) firstArg;
                boolean enabled = (Boolean) secondArg;
                StateCell state = viewModel.state;
                Object current;
                ThreadState snapshot;
                PendingAction pending;
                // Same retry pattern for ThreadState. The pending action holds the note id only
                // when enabled, and no task is launched afterward.
                do {
                    current = state.getValue();
                    snapshot = (ThreadState) current;
                    String id = note.id;
                    String noteId = enabled ? id : null;
                    pending = new PendingAction(target, noteId, null, null, 12);
                } while (!state.compareAndSet(current, ThreadState.copy(snapshot, null, null, pending, null, null, null, 495)));
                return unit;
            }
            case 19: {
                ThreadViewModel viewModel = (ThreadViewModel) firstValue;
                String key = (String) secondValue;
                ActionTarget target = (ActionTarget) firstArg;
                boolean enabled = (Boolean) secondArg;
                StateCell state = viewModel.state;
                Object current;
                ThreadState snapshot;
                PendingAction pending;
                do {
                    current = state.getValue();
                    snapshot = (ThreadState) current;
                    // A StringAction of variant 4 for key is created on every attempt but kept
                    // only when enabled.
                    StringAction candidate = new StringAction(viewModel, key, (byte) 4);
                    StringAction action = enabled ? candidate : null;
                    pending = new PendingAction(target, null, null, action, 6);
                } while (!state.compareAndSet(current, ThreadState.copy(snapshot, null, null, pending, null, null, null, 495)));
                return unit;
            }
            // Renders the captured item with the captured style. It is reached for every variant
            // above 19.
            default: {
                RowItem item = (RowItem) firstValue;
                ItemStyle style = (ItemStyle) secondValue;
                Composer composer = (Composer) firstArg;
                ItemViews.item(item, style, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return unit;
            }
        }
    }
}
