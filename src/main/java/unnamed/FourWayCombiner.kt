/*
 * The settings screen's feed section state from four values (the main relays' state, the pinned
 * entry, whether a refresh runs and the feed items), kept together in that order.
 */
package unnamed

import kotlin.coroutines.Continuation

class FourWayCombiner(@JvmField val arity: Int, completion: Continuation<*>?) : suspend (List<Any?>) -> Any? {
    override suspend fun invoke(values: List<Any?>): Any? = values
}
