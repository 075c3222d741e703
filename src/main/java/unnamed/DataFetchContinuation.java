/*
 * Keeps the suspended state of DraftStore.loadDraft in two string slots, a label and the last
 * result, and re-enters loadDraft with this object whenever it resumes.
 */
package unnamed;

import com.melneno.app.data.DraftStore;

public final class DataFetchContinuation extends ContinuationImpl {
    public String L$0;
    public String L$1;
    public int label;
    public Object result;
    public final DraftStore this$0;

    public DataFetchContinuation(DraftStore draftStore, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = draftStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entry; loadDraft receives nulls in place of its two
        // real arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadDraft(null, null, this);
    }
}
