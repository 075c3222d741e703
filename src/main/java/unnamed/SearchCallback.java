/*
 * SearchCallback: the callback NetworkActionDispatcher's cases 24 and 28 (kinds 0 and 2) hand the
 * search store's repost source with a request. No creator in the tree selects case 24, case 28's
 * one creator (FeedViewModel2) is itself built by none, and the tree holds no body for the
 * callback, so running it is an error rather than a guess.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SearchCallback implements Function1 {
    public final Object viewModel;
    public final byte kind;

    public SearchCallback(Object viewModel, byte kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        throw new IllegalStateException("SearchCallback kind " + kind + ": NetworkActionDispatcher's cases 24 and 28 (kinds 0, 2) is selected by no creator in the tree");
    }
}
