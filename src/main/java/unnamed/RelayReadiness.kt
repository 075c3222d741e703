/*
 * The relay connection as the ReadyState NotificationSync and OwnReactionsFetcher wait on: ready
 * once RelayManager's connection is up, waited for no longer than its default timeout (the
 * queries that follow give up on their own when it isn't).
 */
package unnamed

class RelayReadiness(private val manager: RelayManager) : ReadyState {
    override suspend fun awaitReady() {
        manager.awaitReadyTimeout(manager.defaultTimeout)
    }
}
