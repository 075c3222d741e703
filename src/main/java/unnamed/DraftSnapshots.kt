/*
 * The preferences store DraftStore reads and edits for an account: the account's own store from
 * AccountSettingsStore, or null when the account was removed and has no store any more.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

fun AccountSettingsStore.getSnapshot(accountId: String): DataStore<Preferences>? =
    try {
        accountDataStore(accountId)
    } catch (e: IllegalStateException) {
        null
    }
