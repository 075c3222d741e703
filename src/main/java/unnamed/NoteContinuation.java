/*
 * Suspension frame for NostrEventPublisher.toNeventUri, keeping the note and relay set across
 * suspensions. invokeSuspend saves the resume result, sets the top bit of label to mark a
 * resumption, and re-enters toNeventUri with a null note and this frame.
 */
package unnamed;

import com.melneno.nostr.model.Note;

import java.util.Set;

public final class NoteContinuation extends ContinuationImpl {
    public Set aRelays;
    public Note note;
    public final NostrEventPublisher owner;
    public Object result;
    public int label;

    public NoteContinuation(NostrEventPublisher nostrEventPublisher, Continuation continuation) {
        super(continuation);
        this.owner = nostrEventPublisher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.toNeventUri((Note) null, this);
    }
}
