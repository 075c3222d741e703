/*
 * The change callbacks of the tip-preset text fields in the Monero settings (SettingsScreenLambda
 * kind 0): kind 1 writes the typed text into the preset at index through the settings view model's
 * SyncManager.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AddAllOperation implements Function1 {
    public final byte kind;
    public final DirectMessagesViewModel viewModel;
    public final int index;

    public AddAllOperation(DirectMessagesViewModel viewModel, int index, byte kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public Object invoke(Object value) {
        String text = (String) value;
        text.getClass();
        switch (this.kind) {
            default:
                ((SyncManager) this.viewModel.syncManager).setPreset(this.index, text);
                return Unit.INSTANCE;
        }
    }
}
