/*
 * Runs one filter against the client's local event database, removing or reading the matching
 * events.
 */
package unnamed

import rust.nostr.sdk.Filter

class EventQueryCoroutine(
    private val client: RelayManager,
    private val filter: Filter,
    private val mode: Byte,
) {
    // Mode 0 deletes the matching events, any other mode returns them.
    suspend fun run(): Any {
        val database = client.client2.database()
        return if (mode.toInt() == 0) {
            database.delete(filter)
            // Returning Unit keeps both branches typed as Any.
            Unit
        } else {
            database.query(filter).toVec()
        }
    }
}
