/*
 * Exposes stored tip, account and notification preferences as flows and suspend reads, and writes
 * account settings in one edit. Every exposed flow derives from preferences, which replaces a read
 * error with one empty set of preferences, so readers see null values instead of an exception. The
 * companion holds the typed keys shared by all reads and writes.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** Persists tip, Monero and notification preferences. */
class TipRepository(val settings: DataStore<Preferences>) {
    /**
     * After an error the flow emits the empty preferences and then completes, so collectors stop
     * receiving later updates.
     */
    val preferences = settings.data.catch { emit(emptyPreferences()) }
    val tipPresets = preferences.map { it[TIP_PRESETS] }
    val moneroAddress = preferences.map { it[MONERO_ADDRESS] }
    val amountsHidden = preferences.map { it[MONERO_AMOUNTS_HIDDEN] }
    val onboardingSeen = preferences.map { it[MONERO_ONBOARDING_SEEN] }
    val notificationsReadAt = preferences.map { it[NOTIFICATIONS_READ_AT] }
    val anonymousTips = preferences.map { it[TIPS_ANONYMOUS] }

    companion object {
        val TIP_PRESETS = PreferenceKey<String>("tips.presets")
        val MONERO_ADDRESS = PreferenceKey<String>("monero.address")
        val MONERO_WATCHER_URL = PreferenceKey<String>("monero.watcher_url")
        val MONERO_WATCHER_PUBKEY = PreferenceKey<String>("monero.watcher_pubkey")
        val MONERO_NETWORK = PreferenceKey<String>("monero.network")
        val MONERO_REGISTERED_AT = PreferenceKey<Long>("monero.registered_at")
        val MONERO_WATCHER_RELAYS = PreferenceKey<Set<String>>("monero.watcher_relays")
        // Whether exact XMR amounts are hidden.
        val MONERO_AMOUNTS_HIDDEN = PreferenceKey<Boolean>("monero.amounts_hidden")
        val MONERO_ONBOARDING_SEEN = PreferenceKey<Boolean>("monero.onboarding_seen")

        // Notification read state.
        val NOTIFICATIONS_READ_AT = PreferenceKey<Long>("notifications.read_at")
        val TIPS_ANONYMOUS = PreferenceKey<Boolean>("tips.anonymous")
        val TIPS_AMOUNT_UNIT = PreferenceKey<String>("tips.amount_unit")
        // Tip notification deduplication.
        val LAST_TIP_NOTIFIED_AT = PreferenceKey<Long>("notifications.last_tip_notified_at")
        val NOTIFIED_RECEIPTS = PreferenceKey<Set<String>>("notifications.notified_receipts")
    }

    /**
     * Returns 0 when no tip notification time was stored, including after a read error.
     */
    suspend fun getLastTipNotifiedAt(): Long = preferences.first()[LAST_TIP_NOTIFIED_AT] ?: 0L

    suspend fun getNotifiedReceipts(): Set<String> = preferences.first()[NOTIFIED_RECEIPTS] ?: emptySet()

    /**
     * Clears every key, not only the ones saveSettings writes.
     */
    suspend fun resetSettings() {
        settings.edit { it.clear() }
    }

    suspend fun saveSettings(account: MoneroAccount) {
        // All four fields are written in one edit, so readers never see a partial account; other
        // keys are left unchanged.
        settings.edit { prefs ->
            prefs[MONERO_ADDRESS] = account.address
            prefs[MONERO_WATCHER_URL] = account.watcherUrl
            prefs[MONERO_WATCHER_PUBKEY] = account.watcherPubkey
            prefs[MONERO_NETWORK] = account.network
        }
    }
}
