/*
 * The hint-card pieces WalletSetupManager works with: a dismissed hint is stored as
 * "hint.dismissed.<hint>.<name>" = true in the active account's settings, HintEditTask writes it
 * and HintShownFlow tells whether it is there.
 */
package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun dismissedHintKey(name: String, hint: String): Preferences.Key<Boolean> =
    booleanPreferencesKey("hint.dismissed.$hint.$name")

/** Marks the hint [hint] of [name] as dismissed. */
class HintEditTask(
    manager: WalletSetupManager,
    private val name: String,
    private val hint: String,
    continuation: Any?,
    kind: Int,
) : (MutablePreferences) -> Unit {
    override fun invoke(prefs: MutablePreferences) {
        prefs[dismissedHintKey(name, hint)] = true
    }
}

/** Whether the hint [hint] of [name] was dismissed, following the settings. */
class HintShownFlow(
    data: Flow<Preferences>,
    manager: WalletSetupManager,
    name: String,
    hint: String,
) : Flow<Boolean> by data.map({ it[dismissedHintKey(name, hint)] == true })

/** Edits the active account's settings. */
suspend fun AccountSettingsApi.edit(change: (MutablePreferences) -> Unit) {
    invokeInAccount { transform(change) }
}

/** The active account's settings. */
val AccountSettingsApi.data: Flow<Preferences> get() = settings
