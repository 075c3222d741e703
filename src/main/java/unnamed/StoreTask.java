/*
 * StoreTask: the suspend bodies FeedViewModel2 launches on its search store: the restore from the
 * saved search (kind 9: the account's recent searches kept in the store's state), the moderation
 * overrides (10: applied again to the shown notes as they change) and the pending events handed on
 * when the view model is cleared (8: the store never gathers any, so an empty list ends at once;
 * the tree holds no body for others). Kind 25 is the notifications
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
        if (kind == 9) {
            return ((SearchViewModel) second).restoreRecent((SearchHistory) first, (Continuation) continuation);
        }
        if (kind == 10) {
            return ((SearchViewModel) second).followOverrides((ModerationOverrides) first, (Continuation) continuation);
        }
        if (kind == 8 && ((java.util.List) second).isEmpty()) {
            return kotlin.Unit.INSTANCE;
        }
        throw new IllegalStateException("StoreTask kind " + kind + ": the tree holds no body for it");
    }
}
