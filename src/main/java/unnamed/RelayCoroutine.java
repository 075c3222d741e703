/*
 * Continuation object for ComposeViewModel.request. invokeSuspend records the resumed value and
 * re-enters request with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RelayCoroutine extends ContinuationImpl {
    public RelayHandle L$0;
    public String L$1;
    public long L$2;
    public long L$3;
    public Object result;
    public int label;
    public final ComposeViewModel owner;

    public RelayCoroutine(ComposeViewModel composeViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = composeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets the top bit of label and keeps its lower bits. request
        // is then called again with null and zero arguments, and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.request(null, 0L, null, 0L, this);
    }
}
