/*
 * Callbacks of the search screen bound to its view model; kind 8 clears the search field (the
 * query becomes empty, which shows the home results again).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionLambda implements Callback, Function0 {
    public final FeedViewModel2 viewModel;
    public final byte kind;

    public ActionLambda(FeedViewModel2 viewModel, byte kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        this.viewModel.feedStore.search("");
        return Unit.INSTANCE;
    }

    @Override
    public Object call() {
        return invoke();
    }
}
