/*
 * Actions over the settings view model that R8 merged into one lambda group: kinds 2 and 5
 * reload the view model's state (the Monero page's and the settings search page's ON_RESUME),
 * kind 6 closes the "settings not saved" dialog by clearing the view model's keep-failed flag,
 * kind 0 is the media-server field's reset (the default server again).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetMediaServerAction implements Action {
    public final byte kind;
    public final DirectMessagesViewModel viewModel;

    public SetMediaServerAction(DirectMessagesViewModel viewModel, byte kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                SettingsPagesKt.resetMediaServer(this.viewModel);
                return Unit.INSTANCE;
            case 2:
                // The Monero page's: whether a view key is kept may have changed (a setup kept one).
                this.viewModel.syncManager.refreshViewKey();
                this.viewModel.loadInitial();
                return Unit.INSTANCE;
            case 5:
                this.viewModel.loadInitial();
                return Unit.INSTANCE;
            case 6:
                this.viewModel.mutableKeepLogoutFailed.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("SetMediaServerAction kind " + this.kind + " is not written");
        }
    }
}
