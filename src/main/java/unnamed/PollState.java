/*
 * Holds one poll's loading, submission and response state alongside its note and poll definition.
 * Fields read across threads are volatile, but started is not. status starts at
 * PollStatus.INITIAL, and lock is a Lock created with the object.
 */
package unnamed;

import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.Poll;

import java.util.List;

public final class PollState {
    public volatile List responses;
    public volatile PollSnapshot snapshot;
    public volatile boolean loading;
    public volatile boolean loaded;
    public volatile boolean submitting;
    public boolean started;
    public final Note note;
    public final Poll poll;
    public final StateHolder status;
    public final Lock lock;

    public PollState(Note note, Poll poll) {
        // getClass() throws NullPointerException for a null poll; note gets no such check.
        poll.getClass();
        this.note = note;
        this.poll = poll;
        this.status = StateHolders.of(PollStatus.INITIAL);
        this.lock = new Lock();
    }
}
