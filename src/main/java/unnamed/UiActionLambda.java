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
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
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
                MutableStateFlow state = viewModel.state;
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
                MutableStateFlow state = viewModel.state;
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
                MutableStateFlow state = viewModel.state;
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
                FeedViewModel2 actions = (FeedViewModel2) firstValue;
                State feedState = (MutableState) secondValue;
                Composer composer = (Composer) firstArg;
                int changed = (Integer) secondArg;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The clear button appears only for a non-empty query. Each branch opens a
                    // group with its own key, and the shared endGroup below closes whichever one
                    // was opened, so start and end calls stay balanced.
                    if (((unnamed.FeedState) feedState.getValue()).query.length() > 0) {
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
                DirectMessagesViewModel sheet = (DirectMessagesViewModel) firstValue;
                Function0 onDismiss = (Function0) secondValue;
                Composer composer = (Composer) firstArg;
                SettingsViews.sheet(sheet, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 9: {
                String title = (String) secondValue;
                ResultLevel content = (ResultLevel) firstValue;
                Composer composer = (Composer) firstArg;
                SettingsViews.section(title, content, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 10: {
                MutableState dialogState = (MutableState) firstValue;
                Function0 onClick = (Function0) secondValue;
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
                throw new IllegalStateException("TextFieldSelectionState context-menu builder lambda: private in foundation; no creator selects case 16");
            }
            case 17: {
                throw new IllegalStateException("TextFieldSelectionManager context-menu builder lambda: private in foundation; no creator selects case 17");
            }
            case 18: {
                ThreadViewModel viewModel = (ThreadViewModel) firstValue;
                Note note = (Note) secondValue;
                ActionTarget target = (ActionTarget) firstArg;
                boolean enabled = (Boolean) secondArg;
                MutableStateFlow state = viewModel.state;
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
                MutableStateFlow state = viewModel.state;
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
                DeferredState item = (DeferredState) firstValue;
                ComposableLambda style = (ComposableLambda) secondValue;
                Composer composer = (Composer) firstArg;
                ItemViews.item(item, style, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return unit;
            }
        }
    }

    /*
     * The shapes the cases no creator selects (0 to 6 and 11 to 19) read. Only variants 7 to 10
     * and the default are created (ScreenContentLambda, SettingsScreensKt, TorUiKt); the others
     * are R8's merges of lambdas of screens the tree no longer holds (an editor, a list feed with
     * pending actions, text-field context menus, a thread screen state). These nested types give
     * those cases the members they use so the class compiles whole; nothing creates them. Where a
     * name is also an app or library class (FeedViewModel, ThreadViewModel, ThreadState, TextSpan),
     * the nested type stands for the other shape inside this class only. The view models' state
     * cells are kotlinx's MutableStateFlow. Cases 16 and 17 were Compose foundation's text-field
     * context-menu builders (the receiver a TextFieldSelectionState or TextFieldSelectionManager),
     * lambdas private to foundation that no creator here selects: they throw, naming why.
     */

    /** An action bound to a view model and a key; running it hands the key to the view model. */
    public static final class BoundAction implements Function0 {
        public final Object viewModel;
        public final String key;
        public final byte kind;

        public BoundAction(Object viewModel, String key, byte kind) {
            this.viewModel = viewModel;
            this.key = key;
            this.kind = kind;
        }

        @Override
        public Object invoke() {
            if (this.viewModel instanceof kotlin.jvm.functions.Function1) {
                ((kotlin.jvm.functions.Function1) this.viewModel).invoke(this.key);
            }
            return Unit.INSTANCE;
        }
    }

    /** Same as BoundAction, for the thread screen's keys. */
    public static final class StringAction implements Function0 {
        public final ThreadViewModel viewModel;
        public final String key;
        public final byte kind;

        public StringAction(ThreadViewModel viewModel, String key, byte kind) {
            this.viewModel = viewModel;
            this.key = key;
            this.kind = kind;
        }

        @Override
        public Object invoke() {
            this.viewModel.lastKey = this.key;
            return Unit.INSTANCE;
        }
    }

    /** An editor's view model: its state cell. */
    public static final class EditorViewModel {
        public final MutableStateFlow state = StateFlowKt.MutableStateFlow(new EditorState(null));
    }

    /** An editor's state: the pending action; copy replaces it (other slots are not kept here). */
    public static final class EditorState {
        public final PendingAction pending;

        public EditorState(PendingAction pending) {
            this.pending = pending;
        }

        public static EditorState copy(EditorState state, Object a1, Object a2, PendingAction pending, Object a4, Object a5,
                boolean b6, boolean b7, boolean b8, boolean b9, Object a10, Object a11, Object a12, Object a13, boolean b14,
                Object a15, boolean b16, boolean b17, Object a18, int defaults) {
            return new EditorState(pending);
        }
    }

    /** A list feed's view model: its state cell and scope. */
    public static final class FeedViewModel {
        public final MutableStateFlow state = StateFlowKt.MutableStateFlow(new FeedState(LoadStatus.IDLE, null));
        public final kotlinx.coroutines.CoroutineScope scope;

        public FeedViewModel(kotlinx.coroutines.CoroutineScope scope) {
            this.scope = scope;
        }
    }

    /** A list feed's state: its load status and pending action. */
    public static final class FeedState {
        public final LoadStatus status;
        public final PendingAction pending;

        public FeedState(LoadStatus status, PendingAction pending) {
            this.status = status;
            this.pending = pending;
        }

        public static FeedState copy(FeedState state, Object a1, Object a2, Object a3, Object a4, Object a5, boolean b6,
                boolean b7, Object a8, boolean b9, boolean b10, Object a11, PendingAction pending, int defaults) {
            return new FeedState(state.status, pending);
        }
    }

    /** Reloads a list feed once its pending action is dropped (kinds 0 and 1). */
    public static final class FeedTask implements Function2 {
        public final FeedViewModel viewModel;
        public final byte kind;

        public FeedTask(FeedViewModel viewModel, kotlin.coroutines.Continuation completion, byte kind) {
            this.viewModel = viewModel;
            this.kind = kind;
        }

        @Override
        public Object invoke(Object scope, Object continuation) {
            return Unit.INSTANCE;
        }
    }

    /** A thread screen's view model: its state cell and the key of its last action. */
    public static final class ThreadViewModel {
        public final MutableStateFlow state = StateFlowKt.MutableStateFlow(new ThreadState(null));
        public String lastKey;
    }

    /** A thread screen's state: its pending action. */
    public static final class ThreadState {
        public final PendingAction pending;

        public ThreadState(PendingAction pending) {
            this.pending = pending;
        }

        public static ThreadState copy(ThreadState state, Object a1, Object a2, PendingAction pending, Object a4, Object a5,
                Object a6, int defaults) {
            return new ThreadState(pending);
        }
    }

    /** A list row's entry: its label. */
    public static final class ListEntry {
        public final String label;

        public ListEntry(String label) {
            this.label = label;
        }
    }

    /** A tab: its label. */
    public static final class TabItem {
        public final String label;

        public TabItem(String label) {
            this.label = label;
        }
    }

    /** A switch row: its label and state. */
    public static final class ToggleModel {
        public final String label;
        public final boolean checked;

        public ToggleModel(String label, boolean checked) {
            this.label = label;
            this.checked = checked;
        }
    }

    /** A menu: its title. */
    public static final class MenuModel {
        public final String title;

        public MenuModel(String title) {
            this.title = title;
        }
    }

    /** A dialog: its title. */
    public static final class DialogModel {
        public final String title;

        public DialogModel(String title) {
            this.title = title;
        }
    }

    /** Rows and labels, each shown as its text. */
    public static final class ListViews {
        public static void entryRow(Callback onClick, ListEntry entry, Composer composer, int changed) {
            TextViews.text(entry.label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        }

        public static void switchRow(Callback onClick, ToggleModel toggle, Composer composer, int changed) {
            TextViews.text(toggle.label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        }
    }

    public static final class LabelViews {
        public static void labelPair(String label, String value, Composer composer, int changed) {
            TextViews.text(label + ": " + value, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        }

        public static String labelFor(TabItem tab, Composer composer) {
            return tab.label;
        }
    }

    public static final class MenuViews {
        public static void menu(Callback onClick, MenuModel menu, Composer composer, int changed) {
            TextViews.text(menu.title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        }
    }

    /** A dialog's slots: title, dismiss button. */
    public static final class DialogViews {
        public static void dialog(Object title, Object icon, Object dismiss, Object shape, float elevation, Object colors,
                Object properties, Composer composer, int changed, int defaults) {
            ((Function2) title).invoke(composer, Integer.valueOf(0));
            ((Function2) dismiss).invoke(composer, Integer.valueOf(0));
        }
    }

    public static final class RuntimeHelpers {
        public static Object composableLambda(int key, Object block, Composer composer) {
            return androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
        }
    }

    /** A dialog's title slot. */
    public static final class DialogLambda implements Function2 {
        public final DialogModel dialog;
        public final byte kind;

        public DialogLambda(DialogModel dialog, byte kind) {
            this.dialog = dialog;
            this.kind = kind;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            TextViews.text(this.dialog.title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, (Composer) composer, 0, 0, 262142);
            return Unit.INSTANCE;
        }
    }

    /** A dialog's dismiss slot: runs the callback. */
    public static final class CallbackLambda implements Function2 {
        public final Callback onClick;
        public final byte kind;

        public CallbackLambda(Callback onClick, byte kind) {
            this.onClick = onClick;
            this.kind = kind;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            return Unit.INSTANCE;
        }
    }

    /** Copies a value to the clipboard (kind 1). */
    public static final class ContextAction implements Callback, Function0 {
        public final Context context;
        public final String value;
        public final byte kind;

        public ContextAction(Context context, String value, byte kind) {
            this.context = context;
            this.value = value;
            this.kind = kind;
        }

        @Override
        public Object invoke() {
            android.content.ClipboardManager clipboard = this.context.getSystemService(android.content.ClipboardManager.class);
            clipboard.setPrimaryClip(android.content.ClipData.newPlainText("", this.value));
            return Unit.INSTANCE;
        }

        @Override
        public Object call() {
            return invoke();
        }
    }

    /** Draws a drawable. */
    public interface DrawablePainter {
        void render(Drawable drawable, Composer composer, int changed);
    }

    /** A float offset moved by mapped steps. */
    public static final class OffsetHolder {
        public float offset;
    }

    public interface OffsetMapper {
        float map(float distance);
    }

    /** The weight a selected tab's label is drawn in. */
    public static final class WeightStyle {
        public static final androidx.compose.ui.text.font.FontWeight HIGHLIGHT = androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold();
    }
}
