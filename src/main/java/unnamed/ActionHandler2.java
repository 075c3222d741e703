/*
 * Dispatches on the byte id to one of many callbacks bound to the receiver held by
 * FunctionReferenceImpl. Each case casts both the argument and the receiver to fixed types, so an
 * id paired with a receiver of another type fails with ClassCastException. A case does one of
 * three things: forwards to a single receiver method, launches a coroutine on the receiver's
 * scope, or rewrites a MutableStateFlow in a compare-and-set retry loop. Most cases return Unit;
 * cases 14, 16, 19 to 23 return the called method's result instead.
 */
package unnamed;

import com.melneno.app.media.UploadedMedia;
import com.melneno.nostr.model.Note;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.SetsKt;

public final class ActionHandler2 extends FunctionReferenceImpl implements Function1 {
    /**
     * Selects the switch branch in invoke; any value not matched by a case, including anything
     * above 28, runs the default branch.
     */
    public final byte id;

    public ActionHandler2(int arity, Object receiver, Class owner, String name, String signature, int flags, byte id) {
        // The receiver passed here becomes this.receiver, which invoke casts per case, so the
        // caller must supply the type the chosen id expects.
        super(arity, receiver, owner, name, signature, flags);
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object target = this.receiver;
        switch (this.id) {
            // When the flag is false, the entries are handed to collect coroutines, then the map
            // and pending entry are dropped and reset runs; when true, only cancelAll runs.
            case 0: {
                boolean enabled = (Boolean) obj;
                SessionController sessionController = (SessionController) target;
                SlotMap slotMap = sessionController.entries;
                if (!enabled) {
                    // Coroutines are launched only while a job exists, but the clear and reset
                    // below run either way.
                    if (sessionController.job != null) {
                        Object[] slots = slotMap.slots;
                        long[] control = slotMap.control;
                        // Control words are scanned from group 0 through lastGroup; an array of
                        // length 1 or less gives a negative lastGroup and the scan is skipped.
                        int lastGroup = control.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            // Visit every occupied slot of the open-addressing table
                            while (true) {
                                long word = control[group];
                                // ~word << 7 moves each byte's inverted low bit into its high bit,
                                // so a byte passes the mask only if its high bit is set and its
                                // low bit clear; when all eight bytes pass, the whole group is
                                // skipped.
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    // The sign trick gives 8 for every group before lastGroup and
                                    // 7 for lastGroup itself; e.g. with lastGroup 3, group 2 gives
                                    // 8 - 0 = 8 and group 3 gives 8 - 1 = 7.
                                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        // A control byte below 128, high bit clear, marks a filled
                                        // slot whose value sits at index group * 8 + slot, e.g.
                                        // group 2 slot 5 reads slots[21].
                                        if ((word & 0xffL) < 128L) {
                                            StateValue stateValue = (StateValue) slots[(group << 3) + slot];
                                            // Each coroutine captures its StateValue directly, so
                                            // the slotMap.clear() below does not take the value
                                            // away from it.
                                            BuildersKt.launch(sessionController.coroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlowCollectContinuation2(sessionController, stateValue, null, (byte) 0));
                                        }
                                        // Shifts the next slot's control byte into the low eight
                                        // bits tested above.
                                        word >>= 8;
                                    }
                                    // Only the last group yields fewer than 8 slots, so this ends
                                    // the scan after it.
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                        StateValue pendingEntry = sessionController.pendingEntry;
                        if (pendingEntry != null) {
                            // The pending entry lives outside the map and gets its own coroutine
                            // with variant 1 rather than 0.
                            BuildersKt.launch(sessionController.coroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlowCollectContinuation2(sessionController, pendingEntry, null, (byte) 1));
                        }
                    }
                    slotMap.clear();
                    sessionController.pendingEntry = null;
                    sessionController.reset();
                    return unit;
                }
                sessionController.cancelAll();
                return unit;
            }
            case 1: {
                NotificationText text = (NotificationText) obj;
                // getClass() serves as a null check: a null argument throws NullPointerException
                // before the receiver is touched.
                text.getClass();
                ((BookmarkViewModel) target).updateState(text);
                return unit;
            }
            case 2: {
                NotificationText text = (NotificationText) obj;
                text.getClass();
                ((BookmarkViewModel) target).updateState(text);
                return unit;
            }
            case 3: {
                NotificationText text = (NotificationText) obj;
                text.getClass();
                ((BookmarkViewModel) target).updateState(text);
                return unit;
            }
            case 4: {
                String value = (String) obj;
                value.getClass();
                BookmarkViewModel bookmarkViewModel = (BookmarkViewModel) target;
                bookmarkViewModel.getClass();
                ProfileRepository2 profileRepository = bookmarkViewModel.syncManager;
                // Without a syncManager the string is ignored and nothing is launched.
                if (profileRepository != null) {
                    profileRepository.launchUpdate(value, new ErrorWrapper(bookmarkViewModel, (byte) 13));
                }
                return unit;
            }
            case 5: {
                List list = (List) obj;
                list.getClass();
                BookmarkViewModel bookmarkViewModel = (BookmarkViewModel) target;
                bookmarkViewModel.getClass();
                // The key list becomes a set for membership tests, so duplicate keys count once.
                Set keys = CollectionsKt.toSet(list);
                Iterable items = ((BookmarkState) bookmarkViewModel.uiState.getValue()).items;
                ArrayList matching = new ArrayList<>();
                // Keeps the current UI items whose key was requested, in their UI order.
                for (Object item : items) {
                    if (keys.contains(((Holder) item).key)) {
                        matching.add(item);
                    }
                }
                ArrayList noteIds = new ArrayList<>();
                int size = matching.size();
                for (int index = 0; index < size; index++) {
                    NoteUi noteUi = ((Holder) matching.get(index)).noteUi;
                    String noteId;
                    // A holder with no noteUi contributes nothing; a repost contributes the
                    // reposted note's id instead of its own. Example: keys a and b, where a holds
                    // a repost of note x and b has no noteUi, gives noteIds [x].
                    if (noteUi != null) {
                        Note note = noteUi.note;
                        Note repostedNote = note.repostedNote;
                        if (repostedNote != null) {
                            note = repostedNote;
                        }
                        noteId = note.id;
                    } else {
                        noteId = null;
                    }
                    if (noteId != null) {
                        noteIds.add(noteId);
                    }
                }
                // Subscribing and loading are both skipped when no id was found.
                if (!noteIds.isEmpty()) {
                    Session2.subscribe(bookmarkViewModel.session, noteIds);
                    bookmarkViewModel.itemMapper.loader.load(noteIds);
                }
                return unit;
            }
            case 6: {
                Note note = (Note) obj;
                note.getClass();
                BookmarkViewModel bookmarkViewModel = (BookmarkViewModel) target;
                bookmarkViewModel.getClass();
                bookmarkViewModel.itemMapper.insert(note);
                return unit;
            }
            case 7: {
                Note note = (Note) obj;
                note.getClass();
                BookmarkViewModel bookmarkViewModel = (BookmarkViewModel) target;
                bookmarkViewModel.getClass();
                ProfileRepository2 profileRepository = bookmarkViewModel.syncManager;
                if (profileRepository != null) {
                    // The action is keyed by the note author's pubkey, not by the note id.
                    profileRepository.launchAction(note.pubkey, new BookmarkNoteAction(bookmarkViewModel, note, (byte) 3));
                }
                return unit;
            }
            case 8: {
                String value = (String) obj;
                value.getClass();
                ProfileFetcher profileFetcher = (ProfileFetcher) target;
                profileFetcher.getClass();
                // The fetch runs asynchronously on the fetcher's own scope; this call returns
                // before it finishes.
                BuildersKt.launch(profileFetcher.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileFetchTask(profileFetcher, value, null, (byte) 0));
                return unit;
            }
            case 9: {
                long itemId = ((Number) obj).longValue();
                DraftController draftController = (DraftController) target;
                MutableStateFlow state = draftController.state;
                DraftItem draftItem = null;
                // Finds the first draft item with the given id in the current state.
                for (Object candidate : ((DraftState) state.getValue()).items) {
                    if (((DraftItem) candidate).id == itemId) {
                        draftItem = (DraftItem) candidate;
                        break;
                    }
                }
                // Removal is a no-op for an unknown id or while the state is busy or loading.
                if (draftItem != null && !((DraftState) state.getValue()).busy && !((DraftState) state.getValue()).loading) {
                    // Any upload still running for this item is taken out of uploadJobs and
                    // cancelled before the item leaves the state.
                    Job job = (Job) draftController.uploadJobs.remove(Long.valueOf(itemId));
                    if (job != null) {
                        job.cancel(null);
                    }
                    Object expected;
                    DraftState draftState;
                    ArrayList remaining;
                    // Each attempt rebuilds the remaining list from the freshest state, so a
                    // concurrent update between read and compareAndSet forces a retry instead of
                    // being overwritten.
                    do {
                        expected = state.getValue();
                        draftState = (DraftState) expected;
                        remaining = new ArrayList<>();
                        for (Object item : draftState.items) {
                            if (((DraftItem) item).id != itemId) {
                                remaining.add(item);
                            }
                        }
                    } while (!state.compareAndSet(expected,
                            DraftState.copy(draftState, null, false, false, null, false, null, null, null, remaining,
                            draftState.canSend && !remaining.isEmpty(), null, 5111)));
                    UploadedMedia uploadedMedia = draftItem.media;
                    if (uploadedMedia != null) {
                        // Only release the media when no remaining item still uses it
                        boolean stillUsed = false;
                        // The state is reread after the compareAndSet, so the removed item itself
                        // is not counted; media is matched by sha256, not by object identity.
                        List items = ((DraftState) state.getValue()).items;
                        if (items == null || !items.isEmpty()) {
                            for (Object item : items) {
                                UploadedMedia otherMedia = ((DraftItem) item).media;
                                if (Intrinsics.areEqual(otherMedia != null ? otherMedia.sha256 : null, uploadedMedia.sha256)) {
                                    stillUsed = true;
                                    break;
                                }
                            }
                        }
                        if (!stillUsed) {
                            MediaUploader mediaUploader = draftController.uploader;
                            if (mediaUploader != null) {
                                // The media goes to the uploader's launchUpload only when no other
                                // item shares its hash and an uploader exists.
                                mediaUploader.launchUpload(uploadedMedia);
                            }
                        }
                    }
                    // The removed item's file path is reported through onSent before the draft is
                    // saved.
                    draftController.onSent.invoke(draftItem.filePath);
                    draftController.saveDraft();
                }
                return unit;
            }
            case 10: {
                long itemId = ((Number) obj).longValue();
                DraftController draftController = (DraftController) target;
                MutableStateFlow state = draftController.state;
                Context2 scope = draftController.scope;
                MediaUploader mediaUploader = draftController.uploader;
                // Nothing happens without an uploader or while the state is loading.
                if (mediaUploader != null && !((DraftState) state.getValue()).loading) {
                    DraftItem draftItem = null;
                    for (Object candidate : ((DraftState) state.getValue()).items) {
                        if (((DraftItem) candidate).id == itemId) {
                            draftItem = (DraftItem) candidate;
                            break;
                        }
                    }
                    // An unknown id or an item without a sourceUri is ignored.
                    if (draftItem == null || draftItem.sourceUri == null) {
                        return unit;
                    }
                    // The item is updated with ItemUpdate variant 19 before its upload coroutine
                    // is launched.
                    draftController.updateItem(itemId, new ItemUpdate((byte) 19));
                    boolean retry = draftItem.retry;
                    String filePath = draftItem.filePath;
                    HashMap uploadJobs = draftController.uploadJobs;
                    // The item's retry flag picks MediaUploadTask variant 1 over 0; the started
                    // job is stored under the item id, which is how case 9 later finds and cancels
                    // it.
                    if (retry) {
                        uploadJobs.put(itemId, BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MediaUploadTask(mediaUploader, filePath, draftController, itemId, null, (byte) 1)));
                        return unit;
                    }
                    uploadJobs.put(itemId, BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MediaUploadTask(mediaUploader, filePath, draftController, itemId, null, (byte) 0)));
                    return unit;
                }
                return unit;
            }
            case 11: {
                boolean canSend = (Boolean) obj;
                DraftController draftController = (DraftController) target;
                MutableStateFlow state = draftController.state;
                Object expected;
                DraftState draftState;
                do {
                    expected = state.getValue();
                    draftState = (DraftState) expected;
                    // While loading, the unchanged state is compared and set back, so nothing
                    // changes but scheduleSave still runs.
                    if (!draftState.loading) {
                        draftState = DraftState.copy(draftState, null, false, false, null, false, null, null, null, null,
                                canSend && !draftState.items.isEmpty(), null, 6143);
                    }
                } while (!state.compareAndSet(expected, draftState));
                draftController.scheduleSave();
                return unit;
            }
            case 12: {
                boolean value = (Boolean) obj;
                MutableStateFlow state = ((LoginViewModel) target).state;
                Object current;
                // The empty loop body retries until copyWith has been applied to the value that
                // was actually current, so concurrent writers do not lose updates.
                while (!state.compareAndSet(current = state.getValue(),
                        CreateAccountState.copyWith((CreateAccountState) current, null, value, null, null, false, false, null, 503))) {
                }
                return unit;
            }
            case 13: {
                String value = (String) obj;
                value.getClass();
                LoginViewModel loginViewModel = (LoginViewModel) target;
                loginViewModel.getClass();
                MutableStateFlow state = loginViewModel.state;
                Object current;
                while (!state.compareAndSet(current = state.getValue(),
                        CreateAccountState.copyWith((CreateAccountState) current, null, false, value, null, false, false, null, 495))) {
                }
                return unit;
            }
            case 14: {
                NoteUi noteUi = (NoteUi) obj;
                noteUi.getClass();
                // Unlike the Unit cases, the resolver's result is returned to the caller.
                return ((KeyResolver) target).resolve(noteUi);
            }
            case 15: {
                NotificationText text = (NotificationText) obj;
                text.getClass();
                ((FeedViewModel) target).updateFlags(text);
                return unit;
            }
            case 16: {
                NoteUi noteUi = (NoteUi) obj;
                noteUi.getClass();
                return ((NoteActionController) target).updateReactionState(noteUi);
            }
            case 17: {
                NotificationText text = (NotificationText) obj;
                text.getClass();
                ((FeedViewModel) target).updateFlags(text);
                return unit;
            }
            case 18: {
                NotificationText text = (NotificationText) obj;
                text.getClass();
                ((FeedViewModel) target).updateFlags(text);
                return unit;
            }
            case 19: {
                NoteUi noteUi = (NoteUi) obj;
                noteUi.getClass();
                return ((FeedViewModel) target).withFlags(noteUi);
            }
            case 20: {
                NoteUi noteUi = (NoteUi) obj;
                noteUi.getClass();
                return ((KeyResolver) target).resolve(noteUi);
            }
            case 21: {
                NoteUi noteUi = (NoteUi) obj;
                noteUi.getClass();
                return ((NoteActionController) target).updateReactionState(noteUi);
            }
            case 22: {
                NoteUi noteUi = (NoteUi) obj;
                noteUi.getClass();
                return ((NoteActionController) target).updateReactionState(noteUi);
            }
            case 23: {
                NoteUi noteUi = (NoteUi) obj;
                noteUi.getClass();
                return ((TipRepository) target).decorateNote(noteUi);
            }
            case 24: {
                String value = (String) obj;
                value.getClass();
                FeedViewModel feedViewModel = (FeedViewModel) target;
                feedViewModel.getClass();
                ProfileRepository2 profileRepository = feedViewModel.contentFilter;
                if (profileRepository != null) {
                    // Mirrors case 4 for the feed: without a contentFilter the string is dropped.
                    profileRepository.launchUpdate(value, new FeedProfileUpdate(feedViewModel, (byte) 0));
                }
                return unit;
            }
            case 25: {
                List list = (List) obj;
                list.getClass();
                FeedViewModel feedViewModel = (FeedViewModel) target;
                Session2 session = feedViewModel.appSettings;
                MutableStateFlow state = feedViewModel.state;
                Set keys = CollectionsKt.toSet(list);
                ArrayList chainNotes = new ArrayList<>();
                // For each requested key, the notes of its thread chain are collected; a key with
                // no chain adds nothing.
                for (String key : (Iterable<String>) keys) {
                    ThreadChain threadChain = (ThreadChain) ((FeedUiState) state.getValue()).chains.get(key);
                    CollectionsKt.addAll(chainNotes, threadChain != null ? threadChain.notes : CollectionsKt.emptyList());
                }
                // Wanted ids are the keys plus their chain notes, e.g. key n1 with chain [n2]
                // gives {n1, n2}.
                Set wanted = SetsKt.plus(keys, chainNotes);
                // Candidates are the feed notes followed by all ancestor notes, matched on the
                // outer note id.
                ArrayList candidates = CollectionsKt.plus(((FeedUiState) state.getValue()).notes, (Iterable) ((FeedUiState) state.getValue()).ancestors.values());
                ArrayList matching = new ArrayList<>();
                int size = candidates.size();
                for (int index = 0; index < size; index++) {
                    Object candidate = candidates.get(index);
                    if (wanted.contains(((NoteUi) candidate).note.id)) {
                        matching.add(candidate);
                    }
                }
                ArrayList noteIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matching, 10));
                int matchingSize = matching.size();
                for (int index = 0; index < matchingSize; index++) {
                    // Each match contributes the id of its effective note rather than the matched
                    // id.
                    noteIds.add(NoteUis.effectiveNote((NoteUi) matching.get(index)).id);
                }
                List ids = CollectionsKt.toList(noteIds);
                // Subscribing and loading are skipped when no candidate matched.
                if (!ids.isEmpty()) {
                    Session2.subscribe(session, ids);
                    feedViewModel.noteUiMapper.loader.load(ids);
                }
                // On a home feed not yet ready, the loaded ids are recorded and readiness is
                // rechecked against the current subscription state map; this needs the session to
                // be a RelaySubscriptions instance.
                if (feedViewModel.feedType.equals(FeedType.HOME) && !feedViewModel.ready) {
                    CollectionsKt.addAll(feedViewModel.loadedKeys, ids);
                    feedViewModel.markReadyIfLoaded((Map) ((RelaySubscriptions) session).stateView.flow.getValue());
                }
                return unit;
            }
            case 26: {
                ListRef listRef = (ListRef) obj;
                listRef.getClass();
                ListController listController = (ListController) target;
                listController.getClass();
                // The collector, variant 3, is not started here; it is handed to the PresetPrompt
                // coroutine, variant 10, launched on the controller's scope.
                ListStateCollector stateCollector = new ListStateCollector(listController, listRef, null, (byte) 3);
                BuildersKt.launch(listController.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PresetPrompt(listController, stateCollector, null, (byte) 10));
                return unit;
            }
            case 27: {
                String value = (String) obj;
                value.getClass();
                ListManager listManager = (ListManager) target;
                // Launches PresetPrompt variant 2 with the string, here bound to a ListManager
                // rather than a ListController.
                BuildersKt.launch(listManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PresetPrompt(listManager, value, null, (byte) 2));
                return unit;
            }
            case 28: {
                ListRef listRef = (ListRef) obj;
                listRef.getClass();
                ((ListManager) target).remove(listRef);
                return unit;
            }
            // Handles every id not listed above, inserting the note into the feed's mapper as case
            // 6 does for bookmarks.
            default: {
                Note note = (Note) obj;
                note.getClass();
                FeedViewModel feedViewModel = (FeedViewModel) target;
                feedViewModel.getClass();
                feedViewModel.noteUiMapper.insert(note);
                return unit;
            }
        }
    }
}
