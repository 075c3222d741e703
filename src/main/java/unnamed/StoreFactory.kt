/*
 * The app's own preferences store (saved logins, the account migration's marks, the shared
 * settings): one DataStore per process over the file "app" in the app's datastore folder, since
 * DataStore allows only one active store per file. The app graph asks for it several times.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile

object StoreFactory {
    @Volatile private var store: DataStore<Preferences>? = null

    @JvmStatic
    fun create(context: Context): DataStore<Preferences> = store ?: synchronized(this) {
        store ?: PreferenceDataStoreFactory.create { context.applicationContext.preferencesDataStoreFile("app") }
            .also { store = it }
    }
}
