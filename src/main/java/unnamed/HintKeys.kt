/*
 * What HintRepository stores its hints with: FirstLoginHint names a string setting, read and write
 * get and set it, and Coroutines2.withTransaction runs one edit of the active account's settings.
 */
package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

/** The setting [key] of a hint. */
class FirstLoginHint(val key: String) {
    val preferenceKey: Preferences.Key<String> get() = stringPreferencesKey(key)
}

fun Preferences.read(derive: FirstLoginHint): String? = this[derive.preferenceKey]

fun MutablePreferences.write(derive: FirstLoginHint, data: String) {
    this[derive.preferenceKey] = data
}

object Coroutines2 {
    suspend fun withTransaction(storage: AccountSettingsApi, block: MutablePreferences.() -> Unit) {
        storage.invokeInAccount { transform { it.block() } }
    }

    /** Attaches [second] to [first] as a suppressed exception (Kotlin's addSuppressed). */
    @JvmStatic
    fun o(first: Throwable, second: Throwable) {
        first.addSuppressed(second)
    }

    /**
     * The hierarchy of a navigation destination, itself first and then each parent graph: a
     * destination iterates exactly that, so it is its own hierarchy.
     */
    @JvmStatic
    fun C(destination: Iterable<*>): Iterable<*> = destination
}
