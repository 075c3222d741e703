/*
 * Preference keys the decompiled tip and wallet edits write (CollectRequest kinds 25 to 27): the tip
 * details mode, the selected items, and a wallet's name, address, view key, protected spend key,
 * restore height, seed words and node address. The first commit holds no other use of them, so
 * each key is named after its field under the "monero." or "tips." prefix the app's other keys use.
 */
package unnamed;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class PreferenceKeys {
    public static final PreferenceKeys INSTANCE = new PreferenceKeys();

    public static final Preferences.Key tipDetails = PreferencesKeys.stringKey("tips.details");
    public static final Preferences.Key selectedItems = PreferencesKeys.stringSetKey("tips.selected_items");
    public static final Preferences.Key walletName = PreferencesKeys.stringKey("monero.wallet_name");
    public static final Preferences.Key walletAddress = PreferencesKeys.stringKey("monero.wallet_address");
    public static final Preferences.Key viewKey = PreferencesKeys.stringKey("monero.wallet_view_key");
    public static final Preferences.Key spendKeyProtected = PreferencesKeys.stringKey("monero.wallet_spend_key");
    public static final Preferences.Key restoreHeight = PreferencesKeys.longKey("monero.wallet_restore_height");
    public static final Preferences.Key seedWords = PreferencesKeys.stringKey("monero.wallet_seed_words");
    public static final Preferences.Key nodeAddress = PreferencesKeys.stringKey("monero.wallet_node_address");

    private PreferenceKeys() {
    }

    public static PreferenceKeys getInstance() {
        return INSTANCE;
    }
}
