/*
 * Owns a SearchUiState held in Compose snapshot state and exposed through a StateFlowAdapter, and
 * rebuilds it from the raw notes list. refresh and applyNotificationText each read the current
 * state, derive a copy and commit it with compareAndSet, retrying the whole derivation if another
 * write got in first. Notes being shown are decorated through enrich, which chains tip decoration,
 * key resolution, reaction state and the author's counts.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import androidx.compose.runtime.MutableState;
import android.content.Context;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.SnapshotStateKt;

public final class SearchStateHolder {
    public final String userPubkey;
    public final ThreadLoader threadLoader;
    public final ProfileClient profileClient;
    public final ProfileRepository2 repository;
    public final TipRepository tipRepository;
    public final KeyResolver keyResolver;
    public final Session2 session;
    public final Context context;
    public final ProfileLoader profileLoader;
    public final AccountInfo accountInfo;
    public final Entry entry;

    public final NoteActionController actionController;

    public final MutableState state;
    public final StateFlowAdapter stateFlow;

    /**
     * Raw notes that refresh maps into the displayed list; starts empty.
     */
    public List notes;
    public boolean closed;
    public boolean refreshing;

    /**
     * Keys recorded by logFocusedCounts. A key that is already present makes it return early.
     */
    public final HashSet loggedKeys;

    public SearchStateHolder(
            String pubkey,
            ThreadLoader threadLoader,
            ProfileClient repository,
            NoteActions liveNoteRepository,
            TipRepository tipRepository,
            KeyResolver keyResolver,
            Session2 session,
            Context context,
            ProfileLoader profileLoader,
            AccountInfo accountInfo,
            Entry entry,
            Function2 subCallbackFactory,
            Analytics analyticsMiddleware,
            ProfileCache profileRepository,
            CoroutineScope scope) {
        this.userPubkey = pubkey;
        this.threadLoader = threadLoader;
        this.profileClient = repository;
        this.tipRepository = tipRepository;
        this.keyResolver = keyResolver;
        this.session = session;
        this.context = context;
        this.profileLoader = profileLoader;
        this.accountInfo = accountInfo;
        this.entry = entry;
        this.loggedKeys = new HashSet();

        // The initial state starts with two empty lists and an empty map.
        MutableState mutableStateOf = SnapshotStateKt.mutableStateOf(new SearchUiState(
                CollectionsKt.emptyList(),
                null,
                true,
                false,
                null,
                false,
                CollectionsKt.emptyList(),
                MapsKt.emptyMap()), SnapshotStateKt.structuralEqualityPolicy());
        this.state = mutableStateOf;
        this.stateFlow = new StateFlowAdapter(mutableStateOf);
        this.actionController = new NoteActionController(
                liveNoteRepository,
                context,
                session,
                accountInfo,
                subCallbackFactory,
                analyticsMiddleware);
        // Without a profile cache, no ProfileRepository2 is built and repository stays null.
        this.repository = profileRepository != null
                ? new ProfileRepository2(profileRepository, context, repository, scope)
                : null;
        this.notes = CollectionsKt.emptyList();
    }

    /**
     * Order matters: tips decorate the note before keys are resolved, and reaction state and then
     * author counts are applied to that result.
     */
    public final NoteUi enrich(NoteUi note) {
        NoteUi enriched = this.keyResolver.resolve(this.tipRepository.decorateNote(note));
        NoteUi withReactions = this.actionController.updateReactionState(enriched);
        return this.withCounts(withReactions);
    }

    /**
     * Continues only when the state has notes and the one whose id equals threadKey already
     * carries counts. HashSet.add returns false for a key seen before, which stops repeats.
     */
    public final void logFocusedCounts() {
        SearchUiState currentState = (SearchUiState) this.state.getValue();
        List notes = currentState.notes;
        if (notes.isEmpty()) {
            return;
        }
        boolean found = false;
        Iterator it = notes.iterator();
        while (it.hasNext()) {
            NoteUi note = (NoteUi) it.next();
            if (Intrinsics.areEqual(note.note.id, currentState.threadKey) && note.counts != null) {
                found = true;
                break;
            }
        }
        if (!found) {
            return;
        }
        String key = "thread focused counts";
        if (!this.loggedKeys.add(key)) {
            return;
        }
        int level = Markers.level;
    }

    public final void applyNotificationText(NotificationText text) {
        MutableState flow = this.state;
        // Retries until compareAndSet succeeds, each time recomputing reaction state for every
        // current note and the badges from the text against the latest state.
        while (true) {
            Object old = flow.getValue();
            SearchUiState ui = (SearchUiState) old;
            Iterable allNotes = ui.notes;
            ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(allNotes, 10));
            Iterator it = allNotes.iterator();
            while (it.hasNext()) {
                NoteUi note = (NoteUi) it.next();
                NoteUi copy = this.actionController.updateReactionState(note);
                mapped.add(copy);
            }
            SearchUiState allById = SearchUiState.copy(ui, mapped, null, Badges.fromText(text), null, null, 238);
            if (flow.compareAndSet(old, allById)) {
                break;
            }
        }
    }

    /**
     * Rebuilds the displayed notes from the raw list and commits them in a compareAndSet retry
     * loop, so enrich can run again on a retry.
     */
    public final void refresh() {
        MutableState flow = this.state;
        Object old;
        do {
            old = flow.getValue();
            SearchUiState ui = (SearchUiState) old;
            Iterable allNotes = ui.notes;
            Iterable iterable = allNotes;
            int n = 10;
            String threadKey = ui.threadKey;
            // Indexes the displayed notes by id in insertion order, with a capacity of at least
            // 16. A later note with a duplicate id replaces the earlier one.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            int c = capacity >= 16 ? capacity : 16;
            Map map0 = (Map) new LinkedHashMap(c);
            for (Object item : iterable) {
                Object element = item;
                NoteUi note = (NoteUi) element;
                map0.put(note.note.id, element);
            }
            Map allById = map0;
            Iterable map = this.notes;
            ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(map, n));
            Iterator it = map.iterator();
            while (true) {
                if (it.hasNext()) {
                    NoteUi note0 = (NoteUi) it.next();
                    String id = note0.note.id;
                    // Each raw note prefers its displayed version, then its notesById entry, and
                    // is enriched only when neither exists. For example, raw [a, b] with a
                    // displayed and b only in notesById reuses both and enriches neither.
                    Object head = allById.get(id);
                    if (head == null) {
                        String id2 = note0.note.id;
                        head = ui.notesById.get(id2);
                        if (head == null) {
                            head = this.enrich(note0);
                        }
                    }
                    NoteUi note = (NoteUi) head;
                    mapped.add(note);
                } else break;
            }
            List next = mapped;
            // Filtering and grouping are keyed by threadKey, or by the user's pubkey when no
            // thread is set.
            String key = threadKey != null ? threadKey : this.userPubkey;
            List visible = this.entry.filterNotes(key, next);
            String key2 = threadKey != null ? threadKey : this.userPubkey;
            Iterable group = this.entry.groupNotes(key2, next);
            int capacity2 = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(group, 10));
            int c2 = capacity2 >= 16 ? capacity2 : 16;
            // Grouped notes are indexed by id into the map handed to the state copy.
            Map grouped = (Map) new LinkedHashMap(c2);
            for (Object item2 : group) {
                Object element = item2;
                NoteUi note2 = (NoteUi) element;
                grouped.put(note2.note.id, element);
            }

            SearchUiState state = SearchUiState.copy(ui, visible, null, null, null, grouped, 126);
            if (flow.compareAndSet(old, state)) {
                break;
            }
        } while (true);
    }

    /**
     * Looks up counts for the note author's pubkey in the session's state map, which requires the
     * session to be a RelaySubscriptions. An author missing from the map yields null counts in the
     * copy.
     */
    public final NoteUi withCounts(NoteUi note) {
        Credentials user = Assertions.authorOf(note);
        Counts counts = (Counts) ((Map) ((RelaySubscriptions) this.session).stateView.flow.getValue()).get(user.pubkey);
        return NoteUi.copy(note, null, null, false, null, false, null, false, false, false, false, false, counts, false, false, 28671);
    }
}
