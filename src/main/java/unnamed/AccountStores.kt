/*
 * The per-account settings sections the session wipes on logout, each a key prefix in the accounts'
 * preference stores (AccountSettingsStore): clear(pubkey) removes the section's keys from that
 * account's store, clear() from the active account's. NostrStorage holds the relay list the engine
 * starts on; AccountCache the media server setting and the account's cache files.
 */
package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged

open class AccountSection(@JvmField val store: AccountSettingsStore, private val prefix: String) {
    private fun drop(prefs: MutablePreferences) {
        prefs.asMap().keys.filter { it.name.startsWith(prefix) }.forEach { prefs.remove(it) }
    }

    /** Removes this section from the account [pubkey]'s settings. */
    open suspend fun clear(pubkey: String) {
        store.accountDataStore(pubkey).edit { drop(it) }
    }

    /** Removes this section from the active account's settings. */
    open suspend fun clear() {
        store.invokeInAccount { transform { drop(it) } }
    }
}

/** The account's relay urls, one a line under "relays". */
class NostrStorage(store: AccountSettingsStore) : AccountSection(store, "relays") {
    fun relays(): Flow<List<String>> = store.settings.map { prefs ->
        prefs[KEY]?.lines()?.filter { it.isNotBlank() } ?: emptyList()
    }

    /** The relays the account [pubkey]'s own settings hold. */
    suspend fun relaysOf(pubkey: String): List<String> =
        store.accountDataStore(pubkey).data.first()[KEY]?.lines()?.filter { it.isNotBlank() } ?: emptyList()

    suspend fun saveRelays(relays: List<String>) {
        store.invokeInAccount { transform { it[KEY] = relays.joinToString("\n") } }
    }

    /**
     * Gives the account [pubkey] the relays its session was built on when its own settings hold
     * none: a login builds the engine on the settings active before it (none, or the previous
     * account's), then makes the new account active, whose restore reads its own settings.
     */
    suspend fun keepRelays(pubkey: String, relays: List<String>) {
        store.accountDataStore(pubkey).edit { if (it[KEY].isNullOrBlank()) it[KEY] = relays.joinToString("\n") }
    }

    private companion object {
        val KEY = stringPreferencesKey("relays")
    }
}

/** App settings of the account (text scale, uploads), under "app.". */
class AppSettings(store: AccountSettingsStore) : AccountSection(store, "app.")

/** The account's settings pages, under "settings.". */
class SettingsRepository(store: AccountSettingsStore) : AccountSection(store, "settings.") {
    /** The active account's stored Monero watcher account (null before the watcher setup). */
    @JvmField val watcherFlow: kotlinx.coroutines.flow.Flow<MoneroAccount?> =
        store.settings.map { moneroAccountOf(it) }.distinctUntilChanged()

    /** The saved accounts, whose active one the settings follow (the app graph gives it). */
    private var accounts: SessionPrefs? = null

    constructor(store: AccountSettingsStore, accounts: SessionPrefs) : this(store) {
        this.accounts = accounts
    }

    /**
     * Keeps the settings on the active account's store as the active account changes (a login,
     * a switch, the last logout): each account has its own settings context, and the shared store
     * is told which one every reader sees. MainActivity runs it for as long as it lives; the app's
     * start-up work reports the account once before any activity (AccountMigrator).
     */
    suspend fun changeCrossContext() {
        val saved = accounts ?: return
        saved.activeAccount.map { it?.pubkey }.distinctUntilChanged().collect { store.setActiveAccount(it) }
    }
}

/** Profiles kept for the account, under "profiles.". */
class ProfileSource(store: AccountSettingsStore) : AccountSection(store, "profiles.")

/** The account's local data, under "local.". */
class LocalStore(store: AccountSettingsStore) : AccountSection(store, "local.")

/** The relays known for other accounts, under "relay_directory.". */
class RelayDirectory(store: AccountSettingsStore) : AccountSection(store, "relay_directory.")

/** The account's lists, under "lists.". */
class ListStore(store: AccountSettingsStore) : AccountSection(store, "lists.")

/** The hint cards shown ("hint.first_login.<country>" and the like). */
open class HintFlags(store: AccountSettingsStore) : AccountSection(store, "hint.") {
    /** Hints shown since the last flush, per account; flush writes them to the account's store. */
    private val shown = HashMap<String, MutableSet<String>>()

    fun markShown(pubkey: String, hint: String) = synchronized(shown) { shown.getOrPut(pubkey) { HashSet() }.add(hint) }

    suspend fun flush(pubkey: String) {
        val hints = synchronized(shown) { shown.remove(pubkey) } ?: return
        store.accountDataStore(pubkey).edit { prefs ->
            hints.forEach { prefs[androidx.datastore.preferences.core.booleanPreferencesKey("hint.$it")] = true }
        }
    }

    override suspend fun clear() {
        synchronized(shown) { shown.remove(store.activeAccountId.value) }
        super.clear()
    }
}

/** Appearance settings ("ui." keys, as UiSettings names them); reset forgets what the screens were shown. */
class RelayConfig(store: AccountSettingsStore) : AccountSection(store, "ui.") {
    suspend fun reset() = clear()
}

/**
 * The media server of the account ("ui.media_server") and the account's cache files under
 * [cacheDir]/<pubkey>; trim removes cache files of accounts no longer saved in [accounts].
 */
class AccountCache(
    store: AccountSettingsStore,
    private val cacheDir: File,
    private val accounts: SessionPrefs,
) : AccountSection(store, "media.") {
    val mediaServerUrl: Flow<String> = store.settings.map { it[MEDIA_SERVER] ?: DEFAULT_MEDIA_SERVER }

    /** The account [pubkey]'s cache folder. */
    fun dirFor(pubkey: String): File = File(cacheDir, pubkey)

    override suspend fun clear(pubkey: String) {
        super.clear(pubkey)
        dirFor(pubkey).deleteRecursively()
    }

    suspend fun trim() {
        val saved = accounts.accounts.first().map { it.pubkey }.toSet()
        cacheDir.listFiles()?.filter { it.isDirectory && it.name.length == 64 && it.name !in saved }
            ?.forEach { it.deleteRecursively() }
    }

    companion object {
        val MEDIA_SERVER = stringPreferencesKey("ui.media_server")
        const val DEFAULT_MEDIA_SERVER = "https://media.app.example"
    }
}
