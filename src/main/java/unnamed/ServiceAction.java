/*
 * The relay-list block's two other buttons (ComposeBlockLambda kind 5), on the settings view
 * model's relay-list actions: kind 3 resets the relays to the app's defaults, kind 4 publishes
 * the relays used here as the account's relay list.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import unnamed.RelaySettingsTypes.RelayConfig;

public final class ServiceAction implements Function0 {
    public final DirectMessagesViewModel viewModel;
    public final byte kind;

    public ServiceAction(DirectMessagesViewModel viewModel, byte kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        RelayConfig relays = this.viewModel.relayConfig;
        if (this.kind == 3) {
            relays.resetToDefaults();
        } else {
            relays.publishRelayList();
        }
        return Unit.INSTANCE;
    }
}
