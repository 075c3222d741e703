/*
 * When a shared flow runs (kotlinx.coroutines' StartedWhileSubscribed, what
 * SharingStarted.WhileSubscribed gives): while someone collects it, and for stopTimeoutMillis after
 * the last collector left; the replayed value is kept for replayExpirationMillis.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class SubscriptionPolicy implements SharingStarted {
    private final SharingStarted delegate;

    public SubscriptionPolicy(long stopTimeoutMillis, long replayExpirationMillis) {
        this.delegate = SharingStarted.Companion.WhileSubscribed(stopTimeoutMillis, replayExpirationMillis);
    }

    @Override
    public Flow command(StateFlow subscriptionCount) {
        return delegate.command(subscriptionCount);
    }
}
