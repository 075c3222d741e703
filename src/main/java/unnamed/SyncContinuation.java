/*
 * Keeps the suspended state of da4.sync in list, object, long, int and boolean slots, and
 * re-enters sync with this object on resume.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public List L$0;
    public Object L$1;
    public Object L$2;
    public List L$3;
    public long J$0;
    public int  I$0;
    public int  I$1;
    public int  I$2;
    public boolean Z$0;
    public int label;
    public Object result;
    public final da4 this$0;

    public SyncContinuation(da4 store, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // This object goes first, followed by null and false in place of the other arguments.
        return this.this$0.sync(this, null, false);
    }
}
