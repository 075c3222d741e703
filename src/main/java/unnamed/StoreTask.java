/*
 * StoreTask: the suspend bodies FeedViewModel2 launches on its search store: the restore from the
 * saved search (kind 9), the moderation overrides (10) and the pending events handed on when the
 * view model is cleared (8). No creator in the tree builds FeedViewModel2, and the tree holds none
 * of these bodies, so running one is an error rather than a guess. Kind 25 is the notifications
 * screen's first load (CollectRequest, while the screen's state isn't loaded yet): the tracker's
 * load, the notification sync after which the store counts as loaded.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class StoreTask implements Function2 {
    public final Object first;
    public final Object second;
    public final byte kind;

    /** Kind 25: the notification store's load, launched on the tracker's own scope. */
    public StoreTask(ChannelTracker tracker, Object continuation, byte kind) {
        this(tracker, null, continuation, kind);
    }

    public StoreTask(Object first, Object second, Object continuation, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        if (kind == 25) {
            // load is a suspend function: it returns COROUTINE_SUSPENDED or its Unit result.
            return ((ChannelTracker) first).load((Continuation) continuation);
        }
        throw new IllegalStateException("StoreTask kind " + kind + ": FeedViewModel2 is built by no creator in the tree");
    }
}
