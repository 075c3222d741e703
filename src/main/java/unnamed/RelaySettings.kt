/*
 * Relay settings an address cache follows; observe runs on the cache's scope for its lifetime.
 */
package unnamed

fun interface RelaySettings {
    suspend fun observe(cache: RelayEventCache)
}
