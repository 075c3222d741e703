/*
 * The members TranslatorServiceClient's account role calls on built classes under the names it
 * gives them: a saved account (SessionInfo, its Account) has a type (its signer type); the login's
 * key storage (KeyValueStore, its SecureStorage) reads an entry with get; the per-account settings
 * stores (AccountSettingsStore, its AccountDataStores) select the active account's store, hand out
 * an account's store and delete one.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** Where the saved account's key lives. */
val SessionInfo.type: SignerType get() = signerType

/** The value stored under [name], or null when there is none. */
fun KeyValueStore.get(name: String): String? = getString(name)

/** Makes [pubkey]'s settings the active ones; null selects the default settings. */
fun AccountSettingsStore.select(pubkey: String?) = setActiveAccount(pubkey)

/** The preferences store of the account [pubkey]. */
fun AccountSettingsStore.forAccount(pubkey: String): DataStore<Preferences> = accountDataStore(pubkey)

/** Clears and drops the settings of the account [pubkey], which must not be the active one. */
suspend fun AccountSettingsStore.delete(pubkey: String) = removeAccount(pubkey)
