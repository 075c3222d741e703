/*
 * Holds the saved state of a suspended publishReaction call on NoteSender. The fields keep its
 * locals alive between suspension points, and result holds the value delivered on resumption.
 */
package unnamed;

import com.melneno.nostr.model.Note;

import java.util.ArrayList;

import rust.nostr.sdk.EventBuilder;

public final class PublishNoteContinuation extends Continuation2 {
    public EventBuilder eventBuilder;
    public NostrClient2 noteCursor;
    public String relayUrl;
    public NostrClient2 profileCursor;
    public ArrayList pendingNotes;
    public int pageIndex;
    public Object result;
    public final NoteSender repository;
    public int resumeState;
    public Note note;

    public PublishNoteContinuation(NoteSender noteSender, Continuation2 continuation2) {
        super(continuation2);
        this.repository = noteSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of resumeState marks this call as a resumption. publishReaction is
        // re-entered with null arguments because its working values are held in this
        // continuation's fields.
        this.resumeState |= Integer.MIN_VALUE;
        return this.repository.publishReaction(null, null, this);
    }
}
