/*
 * One-argument-less callbacks bound to the settings view model and a value, one per kind byte.
 * The tree creates kind 3: picking an amount unit in the Monero settings' unit row.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelArgCallback implements Function0 {
    public final byte kind;
    public final DirectMessagesViewModel viewModel;
    public final Object argument;

    public ViewModelArgCallback(DirectMessagesViewModel viewModel, Object argument, byte kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.argument = argument;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            default:
                ((SyncManager) this.viewModel.syncManager).selectUnit((TipDetails) this.argument);
                return Unit.INSTANCE;
        }
    }
}
