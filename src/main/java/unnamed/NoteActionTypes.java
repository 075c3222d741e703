/*
 * Types NoteActions names under names the tree holds for other classes (a single-type import in
 * NoteActions picks these): RelayList here is the account's note-deletion state the note actions
 * keep, not the read/write relay pair unnamed.RelayList.
 */
package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class NoteActionTypes {
    private NoteActionTypes() {
    }

    /**
     * The deletion state of the account's own notes: the ids whose deletion is being sent
     * (pendingIds, so a note is not deleted twice), the ids deleted in this session (markedIds,
     * which NoteActions.withNoteState lays over each holder as its mark), and the messages the
     * deletions leave for the screen to show. Deletions run in scope when one is given, so they
     * finish after the screen that started them is gone.
     */
    public static final class RelayList {
        public final MutableStateFlow pendingIds = StateFlowKt.MutableStateFlow(SetsKt.emptySet());
        public final NoteMarks markedIds = new NoteMarks(SetsKt.emptySet());
        /** The scope deletions run in; null runs them in the note actions' own scope. */
        public final CoroutineScope scope;
        /** The messages for the screen's snackbar (StringResource), oldest dropped when nobody reads. */
        public final MutableSharedFlow messages = SharedFlowKt.MutableSharedFlow(0, 8, BufferOverflow.DROP_OLDEST);

        public RelayList(CoroutineScope scope) {
            this.scope = scope;
        }

        /** Hands a message to the screen. */
        public void showMessage(StringResource message) {
            messages.tryEmit(message);
        }

        /**
         * Ends the deletion of noteId: it is no longer pending, and it is marked deleted when the
         * deletion reached a relay.
         */
        public void setNoteStatus(String noteId, boolean deleted) {
            Object previous;
            do {
                previous = pendingIds.getValue();
            } while (!pendingIds.compareAndSet(previous, SetsKt.minus((Set) previous, noteId)));
            if (deleted) {
                MutableStateFlow deletedIds = markedIds.state;
                do {
                    previous = deletedIds.getValue();
                } while (!deletedIds.compareAndSet(previous, SetsKt.plus((Set) previous, noteId)));
            }
        }
    }
}
