/*
 * Loads the account's notifications into its store (kind 1, NotificationsViewModel, through the
 * store's throttler under "notifications"): the store's load runs the account's notification sync
 * and marks the store loaded. Called with the continuation it suspends in.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class LoadNotificationsLambda implements Function1 {
    public final ChannelTracker store;
    public final Continuation completion;
    public final byte kind;

    public LoadNotificationsLambda(ChannelTracker store, Continuation completion, byte kind) {
        this.store = store;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object continuation) {
        return store.load((Continuation) continuation);
    }
}
