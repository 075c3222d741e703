/*
 * The settings screen's Monero manager (the view model's syncManager): SyncManager's presets and
 * unit, plus whether the tip amounts are shown publicly (setAmountsPublic: the account's
 * announcement published again with the choice, which the tip settings keep as
 * "monero.amounts_hidden"; amounts, the amounts check and the publishing). Publishing needs the
 * device keychain; while it can't be read the view model is told the key is missing and nothing
 * runs. The view key, when the setup kept one, is in it as "monero.view_key". syncStatus is the Monero settings state the screen's status, availability and error are
 * derived from. The danger section's actions: deleting the view key, turning the tips off and,
 * once the pay-to address is removed, forgetting the account.
 */
package unnamed;

import com.melneno.app.R;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ViewKeyPublisher extends NSEC {
    /** Where the device keeps the account's Monero view key. */
    public static final String VIEW_KEY = "monero.view_key";

    public final TipRepository tipSettings;
    public final KeyValueStore keychain;
    public final String storageKey;
    public final SessionSigner signer;
    public final PublisherCallback callback;
    public final String pubkey;
    public final WalletSetupManager wallet;
    public final NetworkState network;
    public final StateFlow syncStatus;
    /** The same state, as the Relays page's relay-list block reads it (busy). */
    public final StateFlow relayStatus;
    /** The amounts check and the publishing of the amounts choice (HiddenAmountsPrompt's RelayStatusUpdater). */
    public final RelayStatusUpdater amounts = new RelayStatusUpdater(this);

    public ViewKeyPublisher(SettingsRepository settings, KeyValueStore keychain, String storageKey, SessionSigner signer,
            PublisherCallback callback, CoroutineScope scope, String pubkey, WalletSetupManager wallet, NetworkState network) {
        this(new TipRepository(settings.store.accountDataStore(pubkey)), keychain, storageKey, signer, callback, scope, pubkey, wallet, network);
    }

    private ViewKeyPublisher(TipRepository tips, KeyValueStore keychain, String storageKey, SessionSigner signer,
            PublisherCallback callback, CoroutineScope scope, String pubkey, WalletSetupManager wallet, NetworkState network) {
        super(tips, scope);
        this.tipSettings = tips;
        this.keychain = keychain;
        this.storageKey = storageKey;
        this.signer = signer;
        this.callback = callback;
        this.pubkey = pubkey;
        this.wallet = wallet;
        this.network = network;
        this.syncStatus = this.state;
        this.relayStatus = this.state;
    }

    /** Whether the view key is in the device keychain. */
    public boolean hasViewKey() {
        return this.keychain.getString(VIEW_KEY) != null;
    }

    /**
     * True, after reporting the key missing, while the device keychain can't be read (the
     * account's key entry, "nsec." and its storage key, as the login keeps it).
     */
    @Override
    public boolean blockIfKeychainMissing() {
        try {
            this.keychain.getString("nsec." + StorageKeys.forPubkey(this.storageKey));
            return false;
        } catch (Exception e) {
            this.callback.report(KeyStatus.MISSING);
            return true;
        }
    }

    /** Reads whether the view key is stored into the settings state (the delete row shows then). */
    public void refreshViewKey() {
        showViewKey(hasViewKey(), ((MoneroSettingsState) this.state.getValue()).message);
    }

    /** Deletes the stored view key (LambdaTask kind 27's delete); the page says so. */
    public void deleteViewKey() {
        this.keychain.remove(VIEW_KEY);
        showViewKey(false, new ErrorCode(R.string.settings_msg_view_key_deleted, CollectionsKt.emptyList()));
    }

    /** Turns the tips off on this device; the published pay-to address stays (the page says so). */
    public void disable() {
        forgetAccount(new ErrorCode(R.string.settings_msg_disabled_payto_left, CollectionsKt.emptyList()));
    }

    /** The tips are off once the pay-to address was removed from the relays. */
    public void paytoRemoved() {
        forgetAccount(new ErrorCode(R.string.settings_msg_disabled, CollectionsKt.emptyList()));
    }

    /** Shows or hides the tip amounts publicly; needs the device keychain. */
    public void setAmountsPublic(boolean isPublic) {
        if (!blockIfKeychainMissing()) {
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PublishCoroutine(this, isPublic, null));
        }
    }
}
