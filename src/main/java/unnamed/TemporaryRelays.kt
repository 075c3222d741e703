/*
 * Relays taken into the pool for one read and handed back afterwards, as PollService reads a
 * poll's own relays: fetchRelays returns the relays to read from, release gives them back.
 */
package unnamed

interface TemporaryRelays {
    suspend fun fetchRelays(relays: List<String>): List<String>

    suspend fun release(relays: List<String>)
}
