/*
 * Loads the account's notifications into its store (kind 1, NotificationsViewModel). No class of the
 * first commit reads notifications from the relays into a store, so the body is not there and
 * running it throws.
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
        throw new UnsupportedOperationException("LoadNotificationsLambda: its body is not in the first commit");
    }
}
