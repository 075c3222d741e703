/*
 * Performs a one-time move of settings and secrets from a shared store into one owner's account.
 * migrateLegacyKeys reads the shared preferences and resolves the owner. It copies non-reserved
 * entries into that account's store and moves the nsec and view-key secrets under account-scoped
 * keys. The finished flag and the mutex let later calls skip the work and keep concurrent runs
 * from interleaving, while a persisted flag carries completion across restarts.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.SessionPrefs as Source

/**
 * Moves settings from the shared preferences store into the legacy owner's account store
 * and relocates legacy secrets under keys scoped to that account.
 *
 * A flag is persisted so migration only runs once.
 */
class AccountMigrator(
  val client: Source,
  val scope: RequestInterceptor,
  val repository: AccountSettingsStore,
  val storage: KeyValueStore
) {
  /** The app graph's form: the migration's marks kept in the preferences store [store]. */
  constructor(
    client: Source,
    store: androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>,
    repository: AccountSettingsStore,
    storage: KeyValueStore,
  ) : this(client, RequestInterceptor(store), repository, storage)

  /**
   * Checked outside the lock in runMigration to avoid taking the mutex, and again inside
   * migrateLegacyKeys so a caller that waited on the lock does not redo the work.
   */
  @Volatile
  var finished = false
  val mutex = Mutex()

  companion object {
    val MIGRATED_KEY = booleanPreferencesKey("accounts.migrated")
    val LEGACY_OWNER_KEY = stringPreferencesKey("accounts.legacy_owner")

    // Keys that are never copied into an account store
    val RESERVED_KEYS = setOf(
      "accounts",
      "active_account",
      "accounts.migrated",
      "accounts.legacy_owner",
      "accounts.switch_hint_seen",
      "session.pubkey",
      "session.signer",
      "session.amber_package"
    )
  }

  /**
   * Checks whether migration has already run. If not, migrates legacy settings
   * into the appropriate account store.
   */
  suspend fun runMigration() {
    if (finished) return
    mutex.withLock {
      migrateLegacyKeys()
    }
  }

  /**
   * Runs the migration and afterwards, whether it succeeded or not, passes the pubkey of the
   * current active account (or null if it can't be read) to the settings store.
   */
  suspend fun migrateAndReport() {
    try {
      runMigration()
    } finally {
      // If reading the active account fails, null is reported and the finally block does not throw
      // from that read.
      repository.setActiveAccount(runCatching { client.activeAccount.first()?.pubkey }.getOrNull())
    }
  }

  suspend fun migrateLegacyKeys() {
    if (finished) return
    val prefs = scope.delegate.data.first()
    if (prefs[MIGRATED_KEY] == true) {
      finished = true
      return
    }
    // A stored owner wins. Otherwise the first listed account becomes owner and is persisted so
    // later runs pick the same one. With no accounts, owner stays null and only the cleanup below
    // runs.
    val legacyOwner = prefs[LEGACY_OWNER_KEY] ?: client.accounts.first().firstOrNull()?.pubkey
    if (legacyOwner != null && prefs[LEGACY_OWNER_KEY] == null) {
      scope.edit { it[LEGACY_OWNER_KEY] = legacyOwner }
    }
    client.update(AccountStoreLambda(5))
    val owner = if (legacyOwner == null) {
      null
    } else {
      // Looked up again after the update call, so nothing is copied unless the owner is still in
      // the list.
      client.accounts.first().firstOrNull { it.pubkey == legacyOwner }
    }
    if (owner != null) {
      copyToAccount(owner.pubkey)
      // Move legacy secrets under keys scoped to the owner's account
      if (owner.signerType == SignerType.LOCAL) {
        val nsecKey = "nsec.".plus(storageSuffix(owner.pubkey))
        val nsec = storage.getString("nsec")
        if (nsec != null) {
          // An existing scoped secret is kept and the legacy copy is discarded either way. If both
          // are set, the scoped value survives.
          if (storage.getString(nsecKey) == null) {
            storage.putString(nsecKey, nsec)
          }
          storage.remove("nsec")
        }
      }
      val viewKeyKey = "monero.view_key.".plus(storageSuffix(owner.pubkey))
      val viewKey = storage.getString("monero.view_key")
      if (viewKey != null) {
        if (storage.getString(viewKeyKey) == null) {
          storage.putString(viewKeyKey, viewKey)
        }
        storage.remove("monero.view_key")
      }
    }
    // Runs even when no owner was found, so unscoped secrets are deleted rather than left behind.
    storage.remove("nsec")
    storage.remove("monero.view_key")
    // Written only after every move, so an exception earlier leaves the flag unset and the
    // migration runs again next time.
    scope.edit { it[MIGRATED_KEY] = true }
    finished = true
  }

  /** Copies the shared settings into the account of [npub], then removes them from the shared store. */
  suspend fun copyToAccount(npub: String) {
    val entries = collectAccountEntries(npub)
    if (entries.isNotEmpty()) {
      // Removes only the copied keys, so reserved keys stay in the shared store.
      scope.edit { prefs -> entries.keys.forEach { prefs.remove(it) } }
    }
  }

  /** Writes the non-reserved shared settings into the account of [npub] and returns them. */
  suspend fun collectAccountEntries(npub: String): Map<Preferences.Key<*>, Any> {
    val entries = LinkedHashMap<Preferences.Key<*>, Any>()
    for ((key, value) in scope.delegate.data.first().asMap()) {
      if (!RESERVED_KEYS.contains(key.name)) {
        entries[key] = value
      }
    }
    if (entries.isEmpty()) return entries
    repository.accountDataStore(npub).edit { prefs ->
      @Suppress("UNCHECKED_CAST")
      entries.forEach { (key, value) -> prefs[key as Preferences.Key<Any>] = value }
    }
    return entries
  }

  suspend fun isAccountEmpty(npub: String): Boolean {
    return repository.accountDataStore(npub).data.first().asMap().isEmpty()
  }
}
