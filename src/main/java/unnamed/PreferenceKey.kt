/*
 * A typed DataStore preferences key from its name, as TipRepository's key table writes them
 * (`PreferenceKey<String>("monero.address")`): the key of DataStore's matching typed factory.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/**
 * Picks DataStore's typed key factory by comparing the reified class of T with seven known
 * classes, so PreferenceKey<Long>("x") yields longPreferencesKey("x"). Any other type throws
 * IllegalArgumentException. The inline reified form is what makes T::class readable at run time.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : Any> PreferenceKey(name: String): Preferences.Key<T> =
    when (T::class) {
        String::class -> stringPreferencesKey(name)
        Boolean::class -> booleanPreferencesKey(name)
        Long::class -> longPreferencesKey(name)
        Int::class -> intPreferencesKey(name)
        Float::class -> floatPreferencesKey(name)
        Double::class -> doublePreferencesKey(name)
        // Set::class matches any Set, since its element type is erased, and always gives a
        // string-set key. The closing unchecked cast returns it as Key<T>.
        Set::class -> stringSetPreferencesKey(name)
        else -> throw IllegalArgumentException("no preferences key type for ${T::class}")
    } as Preferences.Key<T>
