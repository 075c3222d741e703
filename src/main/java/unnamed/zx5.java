/*
 * The search field's keyboard search action (kind 1): submits the query the field holds, which
 * the search view model parses and runs again (SearchViewModel.refresh).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class zx5 implements Function1 {
    public final FeedViewModel2 viewModel;
    public final byte kind;

    public zx5(FeedViewModel2 viewModel, byte kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object keyboardActionScope) {
        viewModel.feedStore.refresh();
        return Unit.INSTANCE;
    }
}
