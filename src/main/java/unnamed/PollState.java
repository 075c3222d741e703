/*
 * Holds one poll's loading, submission and response state alongside its note and poll definition.
 * Fields read across threads are volatile, but started is not. status starts at
 * PollStatus.INITIAL, and lock is an Object created with the state.
 */
package unnamed;

import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.Poll;

import java.util.List;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PollState {
    public volatile List responses;
    public volatile PollSnapshot snapshot;
    public volatile boolean loading;
    public volatile boolean loaded;
    public volatile boolean submitting;
    public boolean started;
    public final Note note;
    public final Poll poll;
    public final MutableStateFlow status;
    public final Object lock;
    /** The poll view's result stream for this note: a PollCount not loaded yet until the first fetch. */
    public final MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(new PollCount(0, false, false));
    /** Set by the first poll view of the note, which launches the first fetch. */
    public boolean isSubmitted;
    /** The flag the poll footer's filter toggle sets before the votes are counted again. */
    public volatile boolean isLoading;

    public PollState(Note note, Poll poll) {
        // getClass() throws NullPointerException for a null poll; note gets no such check.
        poll.getClass();
        this.note = note;
        this.poll = poll;
        this.status = StateFlowKt.MutableStateFlow(PollStatus.INITIAL);
        this.lock = new Object();
    }
}
