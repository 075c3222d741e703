/*
 * Continuation for FollowListLoader.loadFollowItems. It stores the resumed result, sets the top
 * bit of state, and re-enters that method with itself, passing null for the other arguments.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class RepoSyncContinuation extends Continuation2 {
    public int state;
    public final FollowListLoader owner;
    public Object result;
    public Set keys;
    public List items;

    public RepoSyncContinuation(FollowListLoader owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        result = arg0;
        state |= Integer.MIN_VALUE;
        return owner.loadFollowItems(null, null, this);
    }
}
