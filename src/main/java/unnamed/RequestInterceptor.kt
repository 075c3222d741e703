/*
 * The app's shared preferences store (the one that also holds the account list): AccountMigrator
 * reads it through [delegate] and changes it with [edit].
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class RequestInterceptor(val delegate: DataStore<Preferences>) {
    suspend fun edit(transform: suspend (MutablePreferences) -> Unit): Preferences = delegate.edit(transform)
}
