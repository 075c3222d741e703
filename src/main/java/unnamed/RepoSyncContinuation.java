package unnamed;

import java.util.List;
import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoSyncContinuation extends ContinuationImpl {
    public int state;
    public final FollowListLoader owner;
    public Object result;
    public Set keys;
    public List items;

    public RepoSyncContinuation(FollowListLoader owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        result = arg0;
        // Sets the sign bit of state before re-entering loadFollowItems with this continuation.
        // result holds the value it was resumed with.
        state |= Integer.MIN_VALUE;
        return owner.loadFollowItems(null, null, this);
    }
}
