package unnamed;

import com.melneno.nostr.model.Note;

import java.util.ArrayList;

public final class NoteSuspendContinuation extends du0 {
    public Note note;
    public Object firstArg;
    public Object secondArg;
    public ArrayList results;
    public Object result;
    public int label;
    public final PollService owner;

    public NoteSuspendContinuation(PollService pollService, du0 continuation) {
        super(continuation);
        this.owner = pollService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is OR-ed in, so the lower bits of label stay as they were and repeated
        // resumes leave the bit set.
        this.label |= Integer.MIN_VALUE;
        return this.owner.vote(null, null, this);
    }
}
