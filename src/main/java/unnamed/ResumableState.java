/*
 * Keeps the suspended state of ListRefresher.refresh, where label and the numbered fields hold its
 * progress and locals between suspensions. invokeSuspend stores the incoming result, sets the top
 * bit of label and re-enters refresh with false and this object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableState extends ContinuationImpl {
    public long J$0;
    public Object result;
    public int label;
    public boolean Z$0;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public List L$0;
    public Object L$1;
    public ArrayList L$2;
    public Object L$3;
    public PendingEntry L$4;
    public Collection L$5;
    public Iterator L$6;
    public final ListRefresher this$0;

    public ResumableState(ListRefresher refresher, ContinuationImpl completion) {
        super(completion);
        this.this$0 = refresher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refresh(false, this);
    }

}
