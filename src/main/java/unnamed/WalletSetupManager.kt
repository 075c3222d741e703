/*
 * Keeps boolean flags in the account settings preferences: runSetup edits the store through
 * HintEditTask, newWalletFlow wraps its data flow in HintShownFlow, and loadHintText reads one
 * key.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class WalletSetupManager(
    private val accountSettings: AccountSettingsStore,
) : HintFlags(accountSettings) {
    suspend fun runSetup(name: String, hint: String) {
        this.accountSettings.edit(HintEditTask(this, name, hint, null, 7))
    }

    fun newWalletFlow(name: String, hint: String): Flow<Boolean> = HintShownFlow(
        this.accountSettings.data,
        this,
        name,
        hint,
    )

    suspend fun loadHintText(countryCode: String): Boolean? {
        // Reads only the current snapshot, so later edits are missed, and a key that was never
        // written gives null.
        val preferences = this.accountSettings.data.first()
        return preferences[firstLoginHint(countryCode)]
    }

    companion object {
        fun firstLoginHint(countryCode: String): Preferences.Key<Boolean> =
            booleanPreferencesKey("hint.first_login.$countryCode")
    }
}
