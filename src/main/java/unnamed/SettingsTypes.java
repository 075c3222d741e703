/*
 * Classes of the settings screens whose R8 names mean another class elsewhere in the tree; each
 * file that means this one imports it from here (a single-type import shadows the same-package
 * class of that name).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsTypes {
    private SettingsTypes() {
    }

    /**
     * Callbacks of the Monero settings' preset rows (SettingsScreenLambda): kind 1 removes the
     * preset at index through the settings view model's SyncManager. (unnamed.Clock2 is the app's
     * clock supplier interface.)
     */
    public static final class Clock2 implements Function0 {
        public final byte kind;
        public final DirectMessagesViewModel viewModel;
        public final int index;

        public Clock2(DirectMessagesViewModel viewModel, int index, byte kind) {
            this.kind = kind;
            this.viewModel = viewModel;
            this.index = index;
        }

        @Override
        public Object invoke() {
            switch (this.kind) {
                default:
                    this.viewModel.syncManager.removePreset(this.index);
                    return Unit.INSTANCE;
            }
        }
    }
}
