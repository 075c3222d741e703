/* The Tor screen's retry button (kind 0): the view model starts connecting again. */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class f37 implements Function0 {
    public final Object controller;
    public final TorRetryHandler viewModel;
    public final byte kind;

    public f37(Object controller, TorRetryHandler viewModel, byte kind) {
        this.controller = controller;
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        viewModel.retry();
        return Unit.INSTANCE;
    }
}
