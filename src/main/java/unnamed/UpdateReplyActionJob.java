/*
 * UpdateReplyActionJob: the callback NetworkActionDispatcher's cases 13, 26 and 27 (kinds 0, 6 and
 * 5) hand their source with a request. No creator in the tree selects case 13, the one creator of
 * cases 26 and 27 (FeedViewModel2) is itself built by none, and the tree holds no body for the
 * callback, so running it is an error rather than a guess.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class UpdateReplyActionJob implements Function1 {
    public final Object viewModel;
    public final Object target;
    public final byte kind;

    public UpdateReplyActionJob(Object viewModel, Object target, byte kind) {
        this.viewModel = viewModel;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        throw new IllegalStateException("UpdateReplyActionJob kind " + kind + ": NetworkActionDispatcher's cases 13, 26 and 27 (kinds 0, 6, 5) is selected by no creator in the tree");
    }
}
