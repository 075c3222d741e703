/*
 * Keeps the suspended state of DraftController.loadDraft, holding the draft across suspension. On
 * resume it records the result, sets label's sign bit and calls loadDraft again with a null
 * argument and this frame.
 */
package unnamed;

import com.melneno.app.data.Draft;

public final class DraftSaveContinuation extends Continuation2 {
    public Draft draft;
    public final DraftController controller;
    public Object result;
    public int label;

    public DraftSaveContinuation(DraftController draftController, Continuation2 continuation2) {
        super(continuation2);
        this.controller = draftController;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.controller.loadDraft(null, this);
    }
}
