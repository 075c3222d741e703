/*
 * The Monero page's confirmations (SettingsContent's DisplayStatus, LambdaTask kind 27's
 * KeyMenuOption): each names its dialog's title, text and confirm label and the dialog's tag. The
 * danger section's rows and the pay-to rows open them (MoneroStateLambda kinds 16, 17 and 15);
 * kind 27 acts by the ordinal: 0 turns the tips off, 1 deletes the view key, 2 removes the pay-to
 * address (KeyMenuConfirm).
 */
package unnamed;

import com.melneno.app.R;

public enum KeyMenuOption {
    DISABLE(R.string.settings_monero_disable, R.string.settings_monero_disable_text, R.string.settings_monero_disable, "settings-monero-disable-dialog"),
    DELETE_VIEW_KEY(R.string.settings_monero_delete_view_key, R.string.settings_monero_delete_view_key_text, R.string.settings_monero_delete_view_key, "settings-monero-delete-view-key-dialog"),
    REMOVE_PAYTO(R.string.settings_monero_payto_remove, R.string.settings_monero_payto_remove_text, R.string.settings_monero_payto_remove, "settings-monero-payto-remove-dialog");

    public final int titleRes;
    public final int textRes;
    public final int confirmRes;
    public final String testTag;

    KeyMenuOption(int titleRes, int textRes, int confirmRes, String testTag) {
        this.titleRes = titleRes;
        this.textRes = textRes;
        this.confirmRes = confirmRes;
        this.testTag = testTag;
    }
}
