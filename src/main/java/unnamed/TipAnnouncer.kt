/*
 * Loads the stored watcher config and writes its URL, or a fallback, into the shared uiState. Then
 * it refreshes watcher info. Only when no config is stored does it time fetchWithTimeout, log the
 * elapsed milliseconds and store a non-null result as tipAnnouncement.
 */
package unnamed

class TipAnnouncer(
    private val service: WatcherSetupViewModel,
) {
    suspend fun announce() {
        var announcement: String? = null
        val state = service.uiState

        service.watcherConfig = service.preferences.storedConfig.unwrapIfAvailable()
        service.watcherUrl = service.watcherConfig?.url?.takeIf { it.isNotEmpty() }
            ?: "https://watcher.example"

        // Retry until the swap wins against concurrent writers
        while (true) {
            val current = state.value
            if (state.compareAndSet(current, current.copy(nodeType = WatcherEndpoint(30, service.watcherUrl, false)))) break
        }

        service.refreshWatcherInfo()
        if (service.watcherConfig != null) return

        val startTime = System.nanoTime()
        announcement = service.fetchWithTimeout()
        // Integer division turns nanoseconds into whole milliseconds, so 2,500,000 ns logs 2 ms.
        val totalMs = (System.nanoTime() - startTime) / 1_000_000

        service.logger("announced tip address (relays): $totalMs ms")

        if (announcement != null) {
            while (true) {
                val current = state.value
                if (state.compareAndSet(current, current.copy(tipAnnouncement = announcement))) break
            }
        }
    }
}
