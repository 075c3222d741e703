/*
 * Flow steps over an account's settings, chosen by kind: 3 passes the settings on with the
 * [Mapper] given as arg taking over on a read failure; 13 turns each settings value into the
 * recent searches of RecentSearches (its owner, the arg) stored under `search.recent`.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

class SearchFlow(private val upstream: Flow<*>, private val arg: Any?, private val kind: Byte) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind.toInt()) {
            3 -> (upstream as Flow<Any?>).catch { (arg as Mapper).onFailure(this, it) }.collect(collector)
            else -> upstream.collect { prefs ->
                collector.emit(RecentSearches.splitSearches((prefs as Preferences)[RecentSearches.RECENT_KEY] as String?))
            }
        }
    }
}
