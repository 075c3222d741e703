/*
 * Holds the suspended state of PollService.fetchResults so that call can resume where it paused.
 * The fields keep its locals and result, and label records the resume point. invokeSuspend stores
 * the resumed value and calls fetchResults again with this same object.
 */
package unnamed;

import com.melneno.nostr.model.Note;

import java.util.LinkedHashMap;

import rust.nostr.sdk.Filter;

public final class FilterNotesContinuation extends ContinuationImpl {
    // Locals kept alive across suspension points
    public Note firstNote;
    public LinkedHashMap firstMap;
    public Filter filter;
    public Note secondNote;
    public Object firstValue;
    public Object secondValue;
    public Note thirdNote;
    public LinkedHashMap secondMap;
    public Object result;
    public int label;
    public final PollService this$0;

    public FilterNotesContinuation(PollService caller, ContinuationImpl completion) {
        super(completion);
        this.this$0 = caller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps the low bits that record the resume point.
        // fetchResults can then tell that this object is being resumed rather than called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchResults(null, this);
    }
}
