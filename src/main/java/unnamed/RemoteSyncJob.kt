/*
 * Removes the relay named by the query from the repository's client.
 */
package unnamed

class RemoteSyncJob(
        private val source: RemoteSync,
        private val query: String,
) {
    suspend operator fun invoke() {
                source.repository.client.removeRelay(query)
            }
}
