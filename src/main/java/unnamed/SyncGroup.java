/*
 * Immutable holder for a key set, a coroutine scope and a feed view model. Only the view model is
 * null-checked when it is built.
 */
package unnamed;

import java.util.Set;
import kotlinx.coroutines.CoroutineScope;

public final class SyncGroup {
    public final Set keys;

    public final CoroutineScope cache;

    public final FeedViewModel dispatcher;

    public SyncGroup(Set set, CoroutineScope coroutineScope, FeedViewModel feedViewModel) {
        feedViewModel.getClass();
        this.keys = set;
        this.cache = coroutineScope;
        this.dispatcher = feedViewModel;
    }
}
