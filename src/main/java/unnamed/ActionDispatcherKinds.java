/*
 * Area holder for the names only ActionDispatcher's kinds other than 27 read. ActionDispatcher is
 * R8's merge of 29 bound references over the profile notes feed (0 to 2), the search screen's
 * model (3 to 7, 10, 11), an event handler (8, 9), relay lists (12 to 17), tip presets (18), the
 * media server setting (19), a velocity animation (20), a callback session (21), a text field's
 * key handling (22) and a search state holder (23 to 26, 28, the default). Its one creator that
 * runs is the thread screen's (ComposeChatLambda kind 2, kind 27: the visible notes, over
 * ThreadRows.SearchStateHolder); ScreenLambdaFactory kind 0 creates kinds 8 and 9 but nothing
 * creates that kind, and no other file creates ActionDispatcher. The first commit holds none of the
 * classes these kinds name, several of whose simple names mean other classes elsewhere
 * (SearchViewModel, ProfileRepository2, KeyState, ResultCallback, EventHandler, SettingsTask,
 * RelayStateUpdater, AnnotatedText), so each class is nested here and ActionDispatcher imports it.
 * Each carries only the members its kind reads, and each member throws where it would run.
 */
package unnamed;

import android.view.KeyEvent;
import androidx.lifecycle.ViewModel;
import com.melneno.nostr.model.Note;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class ActionDispatcherKinds {
    private ActionDispatcherKinds() {
    }

    static IllegalStateException absent(String what, String kinds) {
        return new IllegalStateException(what + ": not in the first commit; only ActionDispatcher kinds " + kinds
                + ", which no creator selects, name it");
    }

    /** A throwing suspend body (a Function2 over a scope and a continuation). */
    abstract static class Absent implements Function2 {
        private final String what;
        private final String kinds;

        Absent(String what, String kinds) {
            this.what = what;
            this.kinds = kinds;
        }

        @Override
        public Object invoke(Object scope, Object continuation) {
            throw absent(what, kinds);
        }
    }

    /** Kinds 0 to 2: a profile's notes feed. */
    public static final class ProfileNotesFeed {
        public StateFlow stateFlow;
        public Session2 zapSource;
        public ThreadRows.VisibleNotes feedLoader;
        public ProfileRepository2 contactLoader;
    }

    public static final class NoteListState {
        public java.util.List getItems() {
            throw absent("NoteListState.getItems", "0");
        }
    }

    /** A profile or search repository's launches (kinds 2, 6, 11, 26 and the default). */
    public static final class ProfileRepository2 {
        public void launchAction(String key, Object handler) {
            throw absent("ProfileRepository2.launchAction", "2, 11, 29");
        }

        public void launchUpdate(String query, Object handler) {
            throw absent("ProfileRepository2.launchUpdate", "6, 26");
        }
    }

    public static final class ClickHandler {
        public ClickHandler(ProfileNotesFeed feed, Note note, byte kind) {
        }
    }

    /** Kinds 3 to 7, 10 and 11: the search screen's model. */
    public static final class SearchViewModel {
        public ProfileRepository2 remoteSearch;
        public ThreadRows.VisibleNotes resolver;

        public void postNotice(NotificationText text) {
            throw absent("SearchViewModel.postNotice", "3 to 5");
        }

        public void setQuery(String query) {
            throw absent("SearchViewModel.setQuery", "7");
        }
    }

    public static final class RelayStateUpdater {
        public RelayStateUpdater(SearchViewModel model, byte kind) {
        }
    }

    public static final class NoteActionHandler {
        public NoteActionHandler(SearchViewModel model, Note note, byte kind) {
        }

        public NoteActionHandler(ThreadRows.SearchStateHolder holder, Note note, byte kind) {
        }
    }

    public static final class SearchUpdater {
        public SearchUpdater(ThreadRows.SearchStateHolder holder, byte kind) {
        }
    }

    /** Kinds 8 and 9: an event handler. */
    public static final class EventHandler {
        public CoroutineScope scope;

        public void handle(AppEvent event) {
            throw absent("EventHandler.handle", "9");
        }
    }

    public static final class PresetPrompt extends Absent {
        public PresetPrompt(EventHandler handler, String prompt, Object completion, byte kind) {
            super("PresetPrompt", "8");
        }
    }

    /** Kinds 12 to 17: a relay list being edited. */
    public static final class RelayState3 {
        public boolean add(String url) {
            throw absent("RelayState3.add", "12, 14, 16");
        }

        public void remove(String url) {
            throw absent("RelayState3.remove", "13, 15, 17");
        }
    }

    /** Kind 18: the tip presets. */
    public static final class PresetsHolder {
        public StateFlow state;
        public CoroutineScope scope;
    }

    public static final class PresetsState {
        public Continuation3 config;
        public boolean updating;
        public Boolean amountsPublic;
    }

    public static final class Continuation3 {
        public boolean supportsPublic;
    }

    public static final class PresetAmountsUpdate extends Absent {
        public PresetAmountsUpdate(PresetsHolder holder, boolean isPublic, Object completion) {
            super("PresetAmountsUpdate", "18");
        }
    }

    /** Kind 19: the media server setting. */
    public static final class SettingsRepository2 extends ViewModel {
    }

    public static final class SettingsTask extends Absent {
        public SettingsTask(SettingsRepository2 repository, String server, Object completion, byte kind) {
            super("SettingsTask", "19");
        }
    }

    public static final class StringConcat {
        public static String join(String a, String b, String c) {
            throw absent("StringConcat.join", "19");
        }

        public static String withPrefix(int value, String prefix) {
            throw absent("StringConcat.withPrefix", "19");
        }
    }

    /** Kind 20: a velocity handed to a navigation animation. */
    public static final class Velocity {
        public long packedValue;
    }

    public static final class CoroutineLauncher {
        public static Object readLocal(CoroutineScope scope, Object key) {
            throw absent("CoroutineLauncher.readLocal", "20");
        }
    }

    public static final class ElementKey {
        public static final Object LOCAL = new Object();
    }

    public static final class NavigationEventDispatcher2 {
    }

    public static final class ResultCallback {
        public ResultCallback(CoroutineScope scope, long duration) {
        }
    }

    public static final class VelocityAction extends Absent {
        public VelocityAction(CoroutineScope scope, long duration, NavigationEventDispatcher2 dispatcher, ResultCallback callback, Object completion) {
            super("VelocityAction", "20");
        }
    }

    /** Kind 21: a session's callbacks. */
    public static final class Session3 {
        public Callbacks callbacks;

        public static final class Callbacks {
            public void register(Function1 callback) {
                throw absent("Session3.callbacks.register", "21");
            }
        }
    }

    /** Kind 22: a text field's key handling. */
    public static final class KeyPress {
        public KeyEvent event;
    }

    public static final class KeyHandler {
        public KeyState keyState;
        public boolean ready;
        public CharMapper charMapper;
        public EditorValue value;
        public Object offsetMapping;
        public TextState textState;
        public Function1 onValueChange;
        public Tracker tracker;

        public void apply(java.util.List commands) {
            throw absent("KeyHandler.apply", "22");
        }

        public static final class CharMapper {
            public Integer map(KeyEvent event) {
                throw absent("KeyHandler.charMapper", "22");
            }
        }

        public static final class TextState {
            public Object layoutResult() {
                throw absent("KeyHandler.textState", "22");
            }
        }

        public static final class Tracker {
            public boolean changed;
        }
    }

    public static final class KeyState {
        public Object pending;
    }

    public static final class KeyCodes {
        public static boolean isTypedEvent(KeyEvent event) {
            throw absent("KeyCodes.isTypedEvent", "22");
        }
    }

    public static final class TextInput {
        public TextInput(String text, int cursor) {
        }
    }

    public static final class AnimationHelper {
        public static int typeOf(KeyEvent event) {
            throw absent("AnimationHelper.typeOf", "22");
        }
    }

    public static final class KeyBindings {
        public static final KeyBindings INSTANCE = new KeyBindings();

        public TaskKind commandFor(KeyEvent event) {
            throw absent("KeyBindings.commandFor", "22");
        }
    }

    public static final class TaskKind {
        public boolean editsText;
    }

    public static final class KeyActionHandler implements Function1 {
        public KeyActionHandler(TaskKind action, KeyHandler handler, Ref.BooleanRef consumed, byte kind) {
        }

        @Override
        public Object invoke(Object state) {
            throw absent("KeyActionHandler", "22");
        }
    }

    public static final class AnnotatedText {
    }

    public static final class EditorValue {
        public AnnotatedText text;
        public long selection;

        public static EditorValue copy(EditorValue value, AnnotatedText text, long selection, int defaults) {
            throw absent("EditorValue.copy", "22");
        }
    }

    public static final class KeyEventState {
        public AnnotatedText text;
        public long selection;

        public KeyEventState(EditorValue value, Object offsetMapping, Object layoutResult, KeyState keys) {
        }
    }

    public static final class KeyMatcher {
        public static boolean sameRange(long first, long second) {
            throw absent("KeyMatcher.sameRange", "22");
        }
    }
}
