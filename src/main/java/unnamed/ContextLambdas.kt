/*
 * Context lambdas of the app graph. Kind 2 (the only kind built) is AccountSettingsStore's account
 * factory: each account gets its own preferences store, the file "account-<id>" in the app's
 * datastore folder, its work running in the scope the settings store gives it.
 */
package unnamed

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope

class ContextLambdas(@JvmField val context: Context, @JvmField val kind: Byte) : AccountFactory {
    override fun invoke(accountId: String, scope: CoroutineScope): SettingsApi =
        SettingsApi(PreferenceDataStoreFactory.create(scope = scope) { storeFile(context, accountId) })

    companion object {
        /** The preferences file of the account [accountId]. */
        @JvmStatic
        fun storeFile(context: Context, accountId: String) =
            context.applicationContext.preferencesDataStoreFile("account-$accountId")
    }
}
