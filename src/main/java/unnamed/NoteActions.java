/*
 * Runs user actions on notes: reactions, likes, bookmarks and their removal. Each action first
 * checks torState.sendAllowed and stops with a send_blocked_tor message when sending is blocked.
 * It then updates local state in NoteStates or RelayList immediately and adjusts the optional
 * analytics counter. The network send is launched as a coroutine in the background. withNoteState
 * reads the same state back to refresh a NoteHolder. State-changing calls can come from several
 * threads, so shared flows are updated with compare-and-set loops.
 */
package unnamed;

import com.melneno.app.R;
import com.melneno.nostr.model.Note;

import java.util.Map;
import java.util.Set;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.SetsKt;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import unnamed.NoteActionTypes.RelayList;

/**
 * Handles reactions and related actions on notes.
 */
public final class NoteActions implements NoteStateApplier {
    public final EventPublisher signer;
    public final CoroutineScope scope;
    public final Session2 analytics;
    public final RelayList reactionState;
    public final Function2 relayState;
    public final NoteStates noteStates;
    /**
     * Only its sendAllowed flow is read here, as a gate on every outgoing action.
     */
    public final NetworkState torState;

    // Track pending reactions count
    public final MutableStateFlow pendingCount;

    // Combined action state
    public final Flow sharedState;

    /** Loads the viewer's own reactions and reposts of the notes a screen shows into noteStates. */
    public final NoteStateFetcher fetcher = new NoteStateFetcher(this);

    public NoteActions(
            EventPublisher signer,
            CoroutineScope scope,
            Session2 analytics,
            RelayList reactionState,
            Function2 relayState,
            NoteStates noteStates,
            NetworkState torState) {
        this.signer = signer;
        this.scope = scope;
        this.analytics = analytics;
        this.reactionState = reactionState;
        this.relayState = relayState;
        this.noteStates = noteStates;
        this.torState = torState;

        this.pendingCount = StateFlowKt.MutableStateFlow(0);
        this.sharedState = Flows.combine(
                pendingCount,
                noteStates.likedIds,
                noteStates.reactionContents,
                noteStates.bookmarkedIds
        );
    }

    /**
     * Sends an event of the given kind for a note
     */
    public void sendNote(
            Note note,
            int kind,
            Function1 onError,
            String content,
            Function1 onSuccess) {
        // A blocked send reports the error through onError and leaves marks and counters
        // unchanged.
        if (!((Boolean) torState.getSendAllowed().getValue())) {
            Object[] res = new Object[0];
            onError.invoke(new StringResource(R.string.send_blocked_tor, ArraysKt.toList(res)));
            return;
        }

        // The note is marked before anything is sent. When tryMark returns false, the call ends
        // here with no callback, so onSuccess and onError never fire.
        if (!noteStates.tryMark(kind, note.id, content)) {
            return;
        }

        Session2 analytics = this.analytics;
        if (analytics != null) {
            String noteId = note.id;
            ((SubscriptionManager) analytics).addCount(1L, kind, noteId);
        }

        BuildersKt.launch(
                scope,
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new NoteCoroutine(onSuccess, this, kind, note, onError, null, (byte) 3));
    }

    /**
     * Deletes one of the viewer's notes (a kind 5 deletion, NoteCoroutine tag 2): the note is
     * pending until the deletion ends, then marked deleted when a relay took it.
     */
    public void likeNote(Note note) {
        // Same gate as sendNote, but the message goes to reactionState.showMessage, because this
        // method takes no error callback.
        boolean isOnMobileDataState = (Boolean) torState.getSendAllowed().getValue();
        if (!isOnMobileDataState) {
            Object[] res = new Object[0];
            reactionState.showMessage(new StringResource(R.string.send_blocked_tor, ArraysKt.toList(res)));
            return;
        }

        String noteId = note.id;
        MutableStateFlow pendingIds = reactionState.pendingIds;
        boolean added = false;
        // Compare-and-set retry that adds the note id to pendingIds. If the id is already pending,
        // the same set is written back unchanged.
        while (true) {
            Object previousValue = pendingIds.getValue();
            Set previous = (Set) previousValue;
            Set newSet = previous;
            if (!previous.contains(noteId)) {
                newSet = SetsKt.plus(previous, noteId);
                added = true;
            }
            if (pendingIds.compareAndSet(previousValue, newSet)) {
                break;
            }
        }

        // A note that is already pending is not sent twice, and the counter is not raised for it.
        if (!added) {
            return;
        }

        // Increment pending reactions
        while (true) {
            Object previous = pendingCount.getValue();
            int previousValue = ((Number) previous).intValue();
            // Retries until the increment lands, so concurrent likes can't lose a count. For
            // example, two racing callers move 2 to 4, not to 3.
            if (pendingCount.compareAndSet(previous, previousValue + 1)) break;
        }

        CoroutineScope s = reactionState.scope;
        // Prefers reactionState's own scope and falls back to this instance's scope when it is
        // null.
        CoroutineScope scopeToUse = s != null ? s : scope;
        BuildersKt.launch(scopeToUse, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NoteCoroutine(this, note, 5, null, null, null, (byte) 2));
    }

    /**
     * The note's deletion under the name the screens' delete action calls it by
     * (NetworkActionDispatcher cases 11 and 25).
     */
    public void handleNote(Note note) {
        likeNote(note);
    }

    /**
     * Toggle like on a note - like if not liked, remove if already liked
     */
    public void toggleLike(Note note, Function1 onError) {
        // The check uses the local liked set, so the toggle follows local state even before a send
        // completes.
        boolean containsNoteId = ((Set) noteStates.likedIds.state.getValue()).contains(note.id);
        if (containsNoteId) {
            // Already liked, remove the reaction
            removeReaction(note, 7, onError);
        } else {
            // Not liked yet, add the like
            reactWith(note, "+", onError);
        }
    }

    /**
     * Send a reaction with a specific content
     */
    public void reactWith(Note note, String content, Function1 onError) {
        // Reactions are sent as kind 7, with the given content string as the reaction body.
        sendNote(
                note,
                7,
                onError,
                content,
                new NoteCoroutine(this, note, 7, content, null, null, (byte) 0)
        );
    }

    public void toggleBookmark(Note note, Function1 onError) {
        boolean containsNoteId = ((Set) noteStates.bookmarkedIds.state.getValue()).contains(note.id);
        if (containsNoteId) {
            // Notes of kind 30023 or 1068 use kind 16, and every other note uses kind 6. For
            // example, a kind-1 note is bookmarked as kind 6. The same choice is made on add and
            // remove, so they stay paired.
            int kindToRemove = (note.kind == 30023 || note.kind == 1068) ? 16 : 6;
            removeReaction(note, kindToRemove, onError);
        } else {
            int kindToAdd = (note.kind == 30023 || note.kind == 1068) ? 16 : 6;
            sendNote(
                    note,
                    kindToAdd,
                    onError,
                    "+",
                    new NoteCoroutine(this, note, kindToAdd, null, null, null, (byte) 0)
            );
        }
    }

    /**
     * Removes a reaction of the given kind
     */
    public void removeReaction(
            Note note,
            int kind,
            Function1 onError) {
        // Removal has no tryMark step, so once sending is allowed it always unmarks and launches.
        if (!(Boolean) torState.getSendAllowed().getValue()) {
            Object[] res = new Object[0];
            onError.invoke(new StringResource(R.string.send_blocked_tor, ArraysKt.toList(res)));
            return;
        }

        Map previousValue = (Map) noteStates.reactionContents.state.getValue();
        Map currentReactions = previousValue;
        String noteId = note.id;
        String content = (String) currentReactions.get(noteId);
        // The content of the stored reaction travels with the removal request. When none is
        // recorded, it falls back to "+".
        if (content == null) content = "+";

        // Local state is cleared before the network call. A failed removal is left to the
        // coroutine and onError to report.
        noteStates.unmark(kind, noteId);

        Session2 analytics = this.analytics;
        if (analytics != null) {
            ((SubscriptionManager) analytics).addCount(-1L, kind, noteId);
        }

        CoroutineScope scopeToUse = scope;
        BuildersKt.launch(
                scopeToUse, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new NoteCoroutine(this, note, kind, content, onError, null, (byte) 4));
    }

    /**
     * Create a NoteHolder with current state from action states
     */
    @Override
    public NoteHolder withNoteState(NoteHolder noteHolder) {
        Note note = noteHolder.note;
        // When the note references another note, state is looked up for the referenced id, so all
        // four flags describe that note.
        String eventIdToCheck = note.referencedNote != null ? note.referencedNote.id : note.id;

        boolean liked = ((Set) noteStates.likedIds.state.getValue()).contains(eventIdToCheck);
        Map zappedNotes = (Map) noteStates.reactionContents.state.getValue();
        String reactionType = (String) zappedNotes.get(eventIdToCheck);
        boolean bookmarked = ((Set) noteStates.bookmarkedIds.state.getValue()).contains(eventIdToCheck);
        Set reactions = (Set) reactionState.markedIds.state.getValue();
        boolean marked = reactions.contains(eventIdToCheck);

        // The same instance is returned when nothing changed, which lets identity-based change
        // checks skip this holder.
        if (liked == noteHolder.liked &&
                Intrinsics.areEqual(reactionType, noteHolder.reaction) &&
                bookmarked == noteHolder.bookmarked &&
                marked == noteHolder.marked) {
            return noteHolder;
        }

        // NoteHolder.copy receives the four fresh values together with the final mask argument.
        return NoteHolder.copy(
                noteHolder,
                null,
                null,
                liked,
                reactionType,
                bookmarked,
                null,
                false,
                false,
                false,
                false,
                false,
                null,
                false,
                marked,
                16327
        );
    }
}
