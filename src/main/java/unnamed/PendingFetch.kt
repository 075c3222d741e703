/*
 * Defers a fetch for one public key: kind 0 fetches the author list, any other kind fetches author
 * events.
 */
package unnamed

class PendingFetch(private val kind: Byte, private val request: PendingRequest) {
    suspend fun run() = when (kind) {
        0.toByte() -> (request.repository as EventRepository).fetchAuthorList(request.pubKey)
        else -> (request.repository as EventRepository).fetchAuthorEvents(request.pubKey)
    }
}
