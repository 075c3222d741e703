/*
 * Drives like, repost and undo actions on notes and tracks notes waiting to be sent. Each action
 * first updates the shared ReactionState and, when an analytics store is present, a per-note
 * counter, then launches a coroutine task on the controller's scope that carries the user-facing
 * message and the completion callback. trackPendingNote adds a note id to the account's pending
 * set with compare-and-set retries, bumps requestCounter and launches a send job. uiState is
 * derived from requestCounter and the three reaction flows, and updateReactionState stamps the
 * current flags onto a NoteUi.
 */
package unnamed;

import com.melneno.app.R;
import com.melneno.nostr.model.Note;

import java.util.Map;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class NoteActionController {
    public final NoteActions session;
    public final CoroutineScope scope;
    public final Session2 analytics;
    public final AccountInfo store;
    public final Function2 settings;
    public final ReactionState reactions;
    /**
     * Starts at 0 and is raised by one in trackPendingNote each time a new pending note is queued;
     * it is one of the inputs to uiState.
     */
    public final MutableStateFlow requestCounter;
    public final UiStateFlow uiState;

    public NoteActionController(NoteActions session, CoroutineScope scope, Session2 analytics, AccountInfo store, Function2 settings, ReactionState reactions) {
        this.session = session;
        this.scope = scope;
        this.analytics = analytics;
        this.store = store;
        this.settings = settings;
        this.reactions = reactions;
        this.requestCounter = StateFlowKt.MutableStateFlow(0);
        // requestCounter must be assigned on the line above, because it is passed in here together
        // with the reaction flows.
        this.uiState = jm1.a(this.requestCounter, reactions.likedIds, reactions.reactionsById, reactions.repostedIds);
    }

    public void performAction(Note note, int feedType, StringResource action, Function1 onComplete, String emoji, Function1 send) {
        // addAction decides whether the action goes ahead; when it returns false, nothing is
        // counted or sent and onComplete is not reached from here.
        if (!this.reactions.addAction(feedType, note.id, emoji)) {
            return;
        }
        Session2 analytics = this.analytics;
        if (analytics != null) {
            String noteId = note.id;
            // Each performed action raises the note's counter by one; undoAction applies the
            // matching -1 for the same feed type.
            long delta = 1L;
            ((NoteCountStore) analytics).adjustCounter(delta, feedType, noteId);
        }
        // The send work runs asynchronously, so performAction returns before the send finishes.
        NoteSendTask task = new NoteSendTask(send, action, this, feedType, note, onComplete, null);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
    }

    public void trackPendingNote(Note note) {
        String noteId = note.id;
        AccountInfo store = this.store;
        MutableStateFlow pendingIds = store.pendingIds;
        boolean added = false;
        Object prev;
        Set next;
        // Rebuilds the set from the latest value and retries if another writer changed it in
        // between, so concurrent additions are not lost.
        do {
            prev = pendingIds.getValue();
            next = (Set) prev;
            if (!next.contains(noteId)) {
                next = SetsKt.plus(next, noteId);
                added = true;
            }
        } while (!pendingIds.compareAndSet(prev, next));
        // A note already pending leaves the counter and the job untouched; calling this twice in a
        // row for id "abc" launches one job.
        if (!added) {
            return;
        }
        MutableStateFlow counter = this.requestCounter;
        Object prevCount;
        // Same retry pattern for the counter: reading 3 and winning the swap stores 4.
        do {
            prevCount = counter.getValue();
        } while (!counter.compareAndSet(prevCount, ((Number) prevCount).intValue() + 1));
        CoroutineScope storeScope = store.scope;
        // The job runs on the store's scope when it has one, otherwise on the controller's scope.
        BuildersKt.launch(storeScope == null ? this.scope : storeScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendNoteJob(this, note, null));
    }

    /**
     * Each lookup uses the reposted note's id when the note wraps a repost, else the note's own
     * id; for a repost of note "abc", the liked, reaction, reposted and muted values all come from
     * "abc". The values are snapshots read once, not observed.
     */
    public final NoteUi updateReactionState(NoteUi noteUi) {
        ReactionState st = this.reactions;
        Object likes = st.likedIds.n.getValue();
        Note note = noteUi.note;
        boolean isLiked = ((Set) likes).contains((note.repostedNote == null ? note : note.repostedNote).id);
        Object reactionMap = st.reactionsById.n.getValue();
        Note note2 = noteUi.note;
        Note note3 = note2.repostedNote;
        String lastReaction = (String) ((Map) reactionMap).get((note3 != null ? note3 : note2).id);
        Object reposts = st.repostedIds.n.getValue();
        Note note4 = noteUi.note;
        Note note5 = note4.repostedNote;
        boolean isReposted = ((Set) reposts).contains((note5 != null ? note5 : note4).id);
        Object muted = this.store.mutedIds.n.getValue();
        Note note6 = noteUi.note;
        Note note7 = note6.repostedNote;
        boolean isMuted = ((Set) muted).contains((note7 != null ? note7 : note6).id);
        // Only the four computed values are supplied; the other arguments are placeholders, and
        // the trailing mask governs which of them copy$default takes from noteUi.
        return NoteUi.copy$default(noteUi, null, null, isLiked, lastReaction, isReposted, null, false, false, false, false, false, null, false, isMuted, 16327);
    }

    public void toggleLike(Note note, Function1 onComplete) {
        // Checks note.id itself without resolving a repost; a liked note goes to undoAction,
        // otherwise a plain "+" reaction is sent.
        if (((Set) this.reactions.likedIds.n.getValue()).contains(note.id)) {
            Object[] args = new Object[0];
            undoAction(note, 7, new StringResource(R.string.action_unlike_sent, CollectionsKt.listOf(args)), onComplete);
        } else {
            sendLike(note, "+", onComplete);
        }
    }

    public void sendLike(Note note, String reaction, Function1 onComplete) {
        Object[] args = new Object[0];
        // Type 7 is shared with the unlike path in toggleLike, so a like and its undo adjust the
        // same counter and reaction entry.
        performAction(note, 7, new StringResource(R.string.action_like_sent, CollectionsKt.listOf(args)), onComplete, reaction, new NostrCallContinuation(this, note, reaction, null, (byte) 18));
    }

    public void toggleRepost(Note note, Function1 onComplete) {
        // Mirrors toggleLike with type 6: an id already in repostedIds is undone, otherwise a
        // repost is performed with the default "+" marker.
        if (((Set) this.reactions.repostedIds.n.getValue()).contains(note.id)) {
            Object[] args = new Object[0];
            undoAction(note, 6, new StringResource(R.string.action_unrepost_sent, CollectionsKt.listOf(args)), onComplete);
        } else {
            Object[] args2 = new Object[0];
            StringResource action = new StringResource(R.string.action_repost_sent, CollectionsKt.listOf(args2));
            performAction(note, 6, action, onComplete, "+", new DispatchTask(this, note, null, (byte) 1));
        }
    }

    public void undoAction(Note note, int feedType, StringResource action, Function1 onComplete) {
        ReactionState reactionState = this.reactions;
        // The recorded reaction is read before removeAction so the undo task receives it; with no
        // entry it falls back to "+", the same value toggleLike sends.
        String emoji = (String) ((Map) reactionState.reactionsById.n.getValue()).get(note.id);
        if (emoji == null) {
            emoji = "+";
        }
        // Unlike performAction, removal returns nothing to check, so the counter decrement and the
        // undo task always follow.
        reactionState.removeAction(feedType, note.id);
        Session2 analytics = this.analytics;
        if (analytics != null) {
            ((NoteCountStore) analytics).adjustCounter(-1L, feedType, note.id);
        }
        NoteSendTask task = new NoteSendTask(this, note, feedType, action, emoji, onComplete, null);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
    }
}
