/*
 * Packs many one-argument callbacks into a single Kotlin function reference. The byte `type` picks
 * which branch of invoke runs against the stored receiver. The constructor passes owner class,
 * method name and JVM signature, all derived from type; only types 13 to 19 get entries other than
 * the defaults. The branches cover feed visibility tracking, note updates and actions, notices,
 * search queries, relay list edits, preset amount visibility, media server validation,
 * velocity-driven navigation, callback registration and editor key handling. Most branches return
 * Unit; 12, 14 and 16 return the result of add, and 19 and 22 return a Boolean.
 */
package unnamed;

import android.view.KeyEvent;

import com.melneno.nostr.model.Note;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.CharsKt;
import unnamed.ActionDispatcherKinds.AnimationHelper;
import unnamed.ActionDispatcherKinds.AnnotatedText;
import unnamed.ActionDispatcherKinds.ClickHandler;
import unnamed.ActionDispatcherKinds.Continuation3;
import unnamed.ActionDispatcherKinds.CoroutineLauncher;
import unnamed.ActionDispatcherKinds.EditorValue;
import unnamed.ActionDispatcherKinds.ElementKey;
import unnamed.ActionDispatcherKinds.EventHandler;
import unnamed.ActionDispatcherKinds.KeyActionHandler;
import unnamed.ActionDispatcherKinds.KeyBindings;
import unnamed.ActionDispatcherKinds.KeyCodes;
import unnamed.ActionDispatcherKinds.KeyEventState;
import unnamed.ActionDispatcherKinds.KeyHandler;
import unnamed.ActionDispatcherKinds.KeyMatcher;
import unnamed.ActionDispatcherKinds.KeyPress;
import unnamed.ActionDispatcherKinds.KeyState;
import unnamed.ActionDispatcherKinds.NavigationEventDispatcher2;
import unnamed.ActionDispatcherKinds.NoteActionHandler;
import unnamed.ActionDispatcherKinds.NoteListState;
import unnamed.ActionDispatcherKinds.PresetAmountsUpdate;
import unnamed.ActionDispatcherKinds.PresetPrompt;
import unnamed.ActionDispatcherKinds.PresetsHolder;
import unnamed.ActionDispatcherKinds.PresetsState;
import unnamed.ActionDispatcherKinds.ProfileNotesFeed;
import unnamed.ActionDispatcherKinds.ProfileRepository2;
import unnamed.ActionDispatcherKinds.RelayState3;
import unnamed.ActionDispatcherKinds.RelayStateUpdater;
import unnamed.ActionDispatcherKinds.ResultCallback;
import unnamed.ActionDispatcherKinds.SearchUpdater;
import unnamed.ActionDispatcherKinds.SearchViewModel;
import unnamed.ActionDispatcherKinds.Session3;
import unnamed.ActionDispatcherKinds.SettingsRepository2;
import unnamed.ActionDispatcherKinds.SettingsTask;
import unnamed.ActionDispatcherKinds.StringConcat;
import unnamed.ActionDispatcherKinds.TaskKind;
import unnamed.ActionDispatcherKinds.TextInput;
import unnamed.ActionDispatcherKinds.Velocity;
import unnamed.ActionDispatcherKinds.VelocityAction;
import unnamed.ThreadRows.SearchResultsState;
import unnamed.ThreadRows.SearchStateHolder;

/**
 * Bound one-argument callback; {@code type} selects the receiver's action that {@link #invoke} runs.
 */
public final class ActionDispatcher extends FunctionReferenceImpl implements Function1 {
    /**
     * Values 0 to 28 have their own branch in invoke. Any other value, negatives included, takes
     * the default branch, which treats the argument as a Note for a SearchStateHolder.
     */
    public final byte type;

    /**
     * Arity is fixed at 1 and flags at 0, and the reference metadata comes from the three lookups
     * below.
     */
    public ActionDispatcher(Object receiver, byte type) {
        super(1, receiver, receiverClass(type), methodName(type), methodSignature(type), 0);
        this.type = type;
    }

    // Owner class, name and signature of the referenced method for each type.
    private static Class<?> receiverClass(byte type) {
        // Only 18 and 19 report their own owner; every other type, including 15 to 17, reports
        // RelayState3.
        return switch (type) {
            case 13, 14 -> RelayState3.class;
            case 18 -> PresetsHolder.class;
            case 19 -> SettingsRepository2.class;
            default -> RelayState3.class;
        };
    }

    private static String methodName(byte type) {
        // Types 13, 15 and 17 name remove, 14 and 16 name add, and any unlisted type falls back to
        // add.
        return switch (type) {
            case 13 -> "remove";
            case 14 -> "add";
            case 15 -> "remove";
            case 16 -> "add";
            case 17 -> "remove";
            case 18 -> "setAmountsPublic";
            case 19 -> "setMediaServer";
            default -> "add";
        };
    }

    private static String methodSignature(byte type) {
        // Each signature matches the name chosen above. remove returns void, add and
        // setMediaServer return boolean, and setAmountsPublic takes a boolean.
        return switch (type) {
            case 13 -> "remove(Ljava/lang/String;)V";
            case 14 -> "add(Ljava/lang/String;)Z";
            case 15 -> "remove(Ljava/lang/String;)V";
            case 16 -> "add(Ljava/lang/String;)Z";
            case 17 -> "remove(Ljava/lang/String;)V";
            case 18 -> "setAmountsPublic(Z)V";
            case 19 -> "setMediaServer(Ljava/lang/String;)Z";
            default -> "add(Ljava/lang/String;)Z";
        };
    }

    @Override
    public final Object invoke(Object arg) {
        // Only branches 19 and 22 read or change z; everywhere else it is ignored.
        boolean z = true;
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            // Keeps the current feed items whose note id appears in the argument list. It maps
            // each kept item to its reference id, and registers and tracks those ids. For example,
            // an arg of [a, c] against items with ids a and b yields the id for a only.
            case 0:
                List list = (List) arg;
                list.getClass();
                ProfileNotesFeed profileNotesFeed = (ProfileNotesFeed) this.receiver;
                profileNotesFeed.getClass();
                // The set turns each membership check into a lookup instead of a scan of the
                // argument list.
                Set set = CollectionsKt.toSet(list);
                Iterable list2 = ((NoteListState) profileNotesFeed.stateFlow.getValue()).getItems();
                Collection matching = new ArrayList();
                for (Object element : list2) {
                    if (set.contains(((NoteUi) element).note.id)) {
                        matching.add(element);
                    }
                }
                Iterable list3 = (List) matching;
                // Presized to the number of matches, since the source is a Collection.
                Collection ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(list3, 10));
                for (Object item : list3) {
                    ids.add(Assertions.toReference((NoteUi) item).id);
                }
                List list4 = (List) ids;
                // With no match, for example an empty argument, neither zapSource nor the tracker
                // is touched.
                if (!list4.isEmpty()) {
                    Session2.register(profileNotesFeed.zapSource, list4);
                    profileNotesFeed.feedLoader.tracker.track(list4);
                }
                return unit;
            case 1:
                Note it = (Note) arg;
                it.getClass();
                ProfileNotesFeed profileNotesFeed2 = (ProfileNotesFeed) this.receiver;
                profileNotesFeed2.getClass();
                profileNotesFeed2.feedLoader.update(it);
                return unit;
            // Does nothing when no contactLoader is set; otherwise the action runs keyed by the
            // note's key.
            case 2:
                Note note = (Note) arg;
                note.getClass();
                ProfileNotesFeed profileNotesFeed3 = (ProfileNotesFeed) this.receiver;
                profileNotesFeed3.getClass();
                ProfileRepository2 profileRepository2 = profileNotesFeed3.contactLoader;
                if (profileRepository2 != null) {
                    profileRepository2.launchAction(note.key, new ClickHandler(profileNotesFeed3, note, (byte) 26));
                }
                return unit;
            // Cases 3, 4 and 5 behave the same and each posts the notice to the SearchViewModel.
            case 3:
                NotificationText notificationText = (NotificationText) arg;
                notificationText.getClass();
                ((SearchViewModel) this.receiver).postNotice(notificationText);
                return unit;
            case 4:
                NotificationText notificationText2 = (NotificationText) arg;
                notificationText2.getClass();
                ((SearchViewModel) this.receiver).postNotice(notificationText2);
                return unit;
            case 5:
                NotificationText notificationText3 = (NotificationText) arg;
                notificationText3.getClass();
                ((SearchViewModel) this.receiver).postNotice(notificationText3);
                return unit;
            // The remote search runs only when remoteSearch is set, and RelayStateUpdater applies
            // its results.
            case 6:
                String query = (String) arg;
                query.getClass();
                SearchViewModel searchViewModel = (SearchViewModel) this.receiver;
                searchViewModel.getClass();
                ProfileRepository2 searchResultsProcessor2 = searchViewModel.remoteSearch;
                if (searchResultsProcessor2 != null) {
                    searchResultsProcessor2.launchUpdate(query, new RelayStateUpdater(searchViewModel, (byte) 0));
                }
                return unit;
            case 7:
                String query2 = (String) arg;
                query2.getClass();
                ((SearchViewModel) this.receiver).setQuery(query2);
                return unit;
            case 8:
                String queryPrompt = (String) arg;
                queryPrompt.getClass();
                EventHandler eventHandler = (EventHandler) this.receiver;
                // The launched coroutine runs in the handler's scope; invoke returns Unit without
                // waiting for it.
                BuildersKt.launch(eventHandler.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PresetPrompt(eventHandler, queryPrompt, null, (byte) 2));
                return unit;
            case 9:
                AppEvent appEvent = (AppEvent) arg;
                appEvent.getClass();
                ((EventHandler) this.receiver).handle(appEvent);
                return unit;
            case 10:
                Note it2 = (Note) arg;
                it2.getClass();
                SearchViewModel searchViewModel2 = (SearchViewModel) this.receiver;
                searchViewModel2.getClass();
                searchViewModel2.resolver.update(it2);
                return unit;
            // Same pattern as case 2, but driven by remoteSearch with a NoteActionHandler.
            case 11:
                Note note2 = (Note) arg;
                note2.getClass();
                SearchViewModel searchViewModel3 = (SearchViewModel) this.receiver;
                searchViewModel3.getClass();
                ProfileRepository2 searchResultsProcessor22 = searchViewModel3.remoteSearch;
                if (searchResultsProcessor22 != null) {
                    searchResultsProcessor22.launchAction(note2.key, new NoteActionHandler(searchViewModel3, note2, (byte) 0));
                }
                return unit;
            // Cases 12, 14 and 16 return add's Boolean result unchanged; cases 13, 15 and 17 call
            // remove and return Unit.
            case 12:
                String query3 = (String) arg;
                query3.getClass();
                return ((RelayState3) this.receiver).add(query3);
            case 13:
                String query4 = (String) arg;
                query4.getClass();
                ((RelayState3) this.receiver).remove(query4);
                return unit;
            case 14:
                String query5 = (String) arg;
                query5.getClass();
                return ((RelayState3) this.receiver).add(query5);
            case 15:
                String query6 = (String) arg;
                query6.getClass();
                ((RelayState3) this.receiver).remove(query6);
                return unit;
            case 16:
                String query7 = (String) arg;
                query7.getClass();
                return ((RelayState3) this.receiver).add(query7);
            case 17:
                String query8 = (String) arg;
                query8.getClass();
                ((RelayState3) this.receiver).remove(query8);
                return unit;
            case 18:
                // There is no explicit null check; a null arg fails here when unboxed.
                boolean isPublic = ((Boolean) arg).booleanValue();
                PresetsHolder presetsHolder = (PresetsHolder) this.receiver;
                PresetsState value = (PresetsState) presetsHolder.state.getValue();
                Continuation3 config = value.config;
                // An update launches only when config is loaded and no update is already running.
                // Turning amounts public also needs config.supportsPublic; turning them private
                // needs amountsPublic to be exactly TRUE. For example, isPublic false with
                // amountsPublic null launches nothing.
                if (config != null && !value.updating && (isPublic ? config.supportsPublic : Intrinsics.areEqual(value.amountsPublic, Boolean.TRUE))) {
                    BuildersKt.launch(presetsHolder.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PresetAmountsUpdate(presetsHolder, isPublic, null));
                }
                return unit;
            case 19:
                String serverUrl = (String) arg;
                serverUrl.getClass();
                SettingsRepository2 settingsRepository2 = (SettingsRepository2) this.receiver;
                settingsRepository2.getClass();
                String trimmed = StringsKt.trimEnd(StringsKt.trim((CharSequence) serverUrl).toString(), new char[]{'/'});
                String normalized;
                // Only "https://host[:port]" is accepted: no whitespace, path, query, fragment or user info.
                normalize: {
                    if (StringsKt.startsWith(trimmed, "https://", true)) {
                        int index = 0;
                        // Every character is scanned, and whitespace anywhere inside rejects the
                        // value. Parsing starts only once the scan reaches the end.
                        while (true) {
                            if (index >= trimmed.length()) {
                                Object parsed;
                                try {
                                    // A URISyntaxException or any other throwable becomes a
                                    // FailureResult, which maps to a null uri and rejection.
                                    parsed = new URI(trimmed);
                                } catch (Throwable e) {
                                    parsed = new FailureResult(e);
                                }
                                URI uri = (URI) (parsed instanceof FailureResult ? null : parsed);
                                if (uri == null) {
                                    break;
                                }
                                String host = uri.getHost();
                                String lowerHost;
                                if (host != null) {
                                    lowerHost = host.toLowerCase(Locale.ROOT);
                                    lowerHost.getClass();
                                } else {
                                    lowerHost = null;
                                }
                                // A missing or empty host rejects the value.
                                if (lowerHost != null && lowerHost.length() != 0) {
                                    String path = uri.getPath();
                                    // Trailing slashes are already gone, so a bare host has an
                                    // empty path. Anything like "/a", "?", "#" or "user@" rejects
                                    // the value.
                                    if (path != null && path.length() != 0 || uri.getQuery() != null
                                            || uri.getFragment() != null || uri.getUserInfo() != null) {
                                        break;
                                    }
                                    // getPort is -1 when no port is given, so the suffix is then
                                    // empty; otherwise it is built from the port and ":".
                                    normalized = StringConcat.join("https://", lowerHost, uri.getPort() >= 0 ? StringConcat.withPrefix(uri.getPort(), ":") : "");
                                    break normalize;
                                }
                                break;
                            }
                            if (CharsKt.isWhitespace(trimmed.charAt(index))) {
                                break;
                            }
                            index++;
                        }
                    }
                    // Every rejecting break inside the loop falls through to here.
                    normalized = null;
                }
                // An invalid address returns false and launches nothing. A valid one starts the
                // save in the view model's scope and returns true without waiting for it.
                if (normalized == null) {
                    z = false;
                } else {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(settingsRepository2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsTask(settingsRepository2, normalized, null, (byte) 22));
                }
                return z;
            case 20:
                long duration = ((Velocity) arg).packedValue;
                CoroutineScope basePresenter = (CoroutineScope) this.receiver;
                basePresenter.getClass();
                // Nothing is launched when the scope holds no dispatcher under ElementKey.LOCAL.
                NavigationEventDispatcher2 dispatcher = (NavigationEventDispatcher2) CoroutineLauncher.readLocal(basePresenter, ElementKey.LOCAL);
                if (dispatcher != null) {
                    ResultCallback navigator = new ResultCallback(basePresenter, duration);
                    BuildersKt.launch(basePresenter, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VelocityAction(basePresenter, duration, dispatcher, navigator, null));
                }
                return unit;
            case 21:
                Function1 fn = (Function1) arg;
                ((Session3) this.receiver).callbacks.register(fn);
                return unit;
            case 22:
                KeyEvent keyEvent = ((KeyPress) arg).event;
                KeyHandler keyHandler = (KeyHandler) this.receiver;
                KeyState keys = keyHandler.keyState;
                boolean isAccountReady = keyHandler.ready;
                // A typed character is committed as text; other key-downs go through the key bindings.
                Object command = null;
                if (KeyCodes.isTypedEvent(keyEvent)) {
                    Integer charForEvent = keyHandler.charMapper.map(keyEvent);
                    if (charForEvent != null) {
                        command = new TextInput(new StringBuilder().appendCodePoint(charForEvent.intValue()).toString(), 1);
                    }
                }
                // A typed event whose character the mapper cannot resolve leaves command null, so
                // it still goes on to the binding lookup below. A resolved character is refused,
                // returning false, while the handler is not ready.
                if (command != null) {
                    if (isAccountReady) {
                        keyHandler.apply(CollectionsKt.listOf((TextInput) command));
                        // keys.pending is cleared only after text has been applied.
                        keys.pending = null;
                    } else {
                        z = false;
                    }
                } else if (AnimationHelper.typeOf(keyEvent) == 2) {
                    TaskKind action = KeyBindings.INSTANCE.commandFor(keyEvent);
                    // Commands that edit text are refused while the handler is not ready; other
                    // bound commands run regardless.
                    if (action != null && (!action.editsText || isAccountReady)) {
                        // consumed starts true and is handed to the action handler; whatever value
                        // it holds afterwards is what invoke returns.
                        Ref.BooleanRef consumed = new Ref.BooleanRef();
                        consumed.element = true;
                        KeyActionHandler actionHandler = new KeyActionHandler(action, keyHandler, consumed, (byte) 3);
                        EditorValue current = keyHandler.value;
                        // The action works on this scratch state, built from the current value,
                        // offset mapping, layout result and key state, not on the live value.
                        KeyEventState keyEventState = new KeyEventState(current, keyHandler.offsetMapping, keyHandler.textState.layoutResult(), keys);
                        actionHandler.invoke(keyEventState);
                        boolean sameSelection = KeyMatcher.sameRange(keyEventState.selection, current.selection);
                        AnnotatedText text = keyEventState.text;
                        // onValueChange fires only when the text or the selection actually
                        // changed, so a command with no effect emits no new value.
                        if (!sameSelection || !Intrinsics.areEqual(text, current.text)) {
                            keyHandler.onValueChange.invoke(EditorValue.copy(current, text, keyEventState.selection, 4));
                        }
                        // The tracker is flagged for every bound command that runs, even when the
                        // value stayed the same.
                        keyHandler.tracker.changed = true;
                        z = consumed.element;
                    } else {
                        z = false;
                    }
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
            // Cases 23, 24 and 25 behave the same and each posts the notice to the
            // SearchStateHolder.
            case 23:
                NotificationText notificationText4 = (NotificationText) arg;
                notificationText4.getClass();
                ((SearchStateHolder) this.receiver).postNotice(notificationText4);
                return unit;
            case 24:
                NotificationText notificationText5 = (NotificationText) arg;
                notificationText5.getClass();
                ((SearchStateHolder) this.receiver).postNotice(notificationText5);
                return unit;
            case 25:
                NotificationText notificationText6 = (NotificationText) arg;
                notificationText6.getClass();
                ((SearchStateHolder) this.receiver).postNotice(notificationText6);
                return unit;
            // Same as case 6, but for a SearchStateHolder, with SearchUpdater applying the
            // results.
            case 26:
                String query9 = (String) arg;
                query9.getClass();
                SearchStateHolder searchStateHolder = (SearchStateHolder) this.receiver;
                searchStateHolder.getClass();
                ProfileRepository2 searchResultsProcessor23 = searchStateHolder.remoteSearch;
                if (searchResultsProcessor23 != null) {
                    searchResultsProcessor23.launchUpdate(query9, new SearchUpdater(searchStateHolder, (byte) 0));
                }
                return unit;
            // Same filtering as case 0, but over the SearchResultsState items of the holder.
            case 27:
                List list5 = (List) arg;
                list5.getClass();
                SearchStateHolder searchStateHolder2 = (SearchStateHolder) this.receiver;
                searchStateHolder2.getClass();
                Set set3 = CollectionsKt.toSet(list5);
                Iterable list6 = ((SearchResultsState) searchStateHolder2.stateFlow.getValue()).items;
                Collection matching2 = new ArrayList();
                for (Object element2 : list6) {
                    if (set3.contains(((NoteUi) element2).note.id)) {
                        matching2.add(element2);
                    }
                }
                Iterable list7 = (List) matching2;
                Collection ids2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list7, 10));
                for (Object item2 : list7) {
                    ids2.add(Assertions.toReference((NoteUi) item2).id);
                }
                List list8 = (List) ids2;
                if (!list8.isEmpty()) {
                    Session2.register(searchStateHolder2.zapSource, list8);
                    searchStateHolder2.feedLoader.tracker.track(list8);
                }
                return unit;
            case 28:
                Note it3 = (Note) arg;
                it3.getClass();
                SearchStateHolder searchStateHolder3 = (SearchStateHolder) this.receiver;
                searchStateHolder3.getClass();
                searchStateHolder3.feedLoader.update(it3);
                return unit;
            // Same as case 11, but for a SearchStateHolder. Both paths break to the final return
            // of Unit.
            default:
                Note note3 = (Note) arg;
                note3.getClass();
                SearchStateHolder searchStateHolder4 = (SearchStateHolder) this.receiver;
                searchStateHolder4.getClass();
                ProfileRepository2 searchResultsProcessor24 = searchStateHolder4.remoteSearch;
                if (searchResultsProcessor24 != null) {
                    searchResultsProcessor24.launchAction(note3.key, new NoteActionHandler(searchStateHolder4, note3, (byte) 9));
                    break;
                }
                break;
        }
        return unit;
    }

    /**
     * Takes the full reference metadata from the caller instead of the type lookups; type still
     * chooses the branch in invoke.
     */
    public ActionDispatcher(int arity, Object receiver, Class owner, String name, String signature, int flags, byte type) {
        super(arity, receiver, owner, name, signature, flags);
        this.type = type;
    }
}
