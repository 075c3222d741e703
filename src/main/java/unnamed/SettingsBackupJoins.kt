/*
 * What SettingsStore (the encrypted settings backup kept over a logout) calls on the types it is
 * built with, written from its calls. The account's keys name the backup by the account's hex
 * public key and wrap its content key with NIP-44 to the account itself, so only the same key can
 * restore it; AccountSettingsStore gives the account's preferences store.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The account id the backup file and the view key entry are named by. */
fun AccountKeys.id(): String = publicKeyHex()

/** Seals [key] (Base64 text) for the account [id] itself. */
suspend fun AccountKeys.wrapKey(id: String, key: String): String = encryptNip44(id, key)

/** Opens what [wrapKey] sealed; fails when the account's key can't. */
suspend fun AccountKeys.unwrapKey(id: String, wrapped: String): String = decryptLocal(id, wrapped)

/** The preferences store of the account [id]. */
fun AccountSettingsStore.invoke(id: String): DataStore<Preferences> = accountDataStore(id)

/** Saving the backup failed; [cause] tells why. */
class SettingsException(message: String, cause: Throwable) : Exception(message, cause)

/**
 * Brings back the settings a logout kept for [signer]'s account, once: the backup is removed
 * after it was restored, so a later login doesn't undo newer changes. True when it was restored.
 */
suspend fun SettingsStore.restoreOnce(signer: SessionSigner): Boolean {
    val keys = signer as? AccountKeys ?: return false
    if (!restoreSettings(keys)) return false
    keyFile(keys.id(), false)?.delete()
    return true
}

/**
 * Keeps the logged-in account's settings in the backup its next login restores (the logout's
 * "keep settings"); false when they couldn't be kept.
 */
suspend fun SessionManager.keepSettings(): Boolean {
    val keys = (state.value as? SessionLoggedIn)?.session?.signer as? AccountKeys ?: return true
    return try {
        settingsBackup?.saveSettings(keys)
        true
    } catch (e: SettingsException) {
        false
    }
}
