/*
 * The failure step of SearchFlow kind 3 (kind 4 here): settings that can't be read count as empty
 * settings, so the searches list reads as empty instead of failing.
 */
package unnamed

import androidx.datastore.preferences.core.emptyPreferences
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

class Mapper(private val arity: Int, private val completion: Continuation<*>?, private val kind: Byte) {
    suspend fun onFailure(collector: FlowCollector<Any?>, error: Throwable) {
        collector.emit(emptyPreferences())
    }
}
