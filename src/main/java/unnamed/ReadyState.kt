/*
 * Something that becomes ready once (the relay connection NotificationSync waits for).
 */
package unnamed

interface ReadyState {
    suspend fun awaitReady()
}
