package unnamed

suspend fun pendingItemsContinuation(
    repository: RelaySyncer,
    items: List<ClosedEvent>,
    timestamp: Long,
    cache: PendingCache
) {
    val target = repository.client.api.requestRecipients(items, repository.client.buildDmFilter(timestamp))
    // Record the result and take out the pending entries that match it.
    val toProcess = synchronized(cache.lock) {
        cache.target = target
        val list = cache.pending.filter { it.relay == target }
        // Every pending entry is cleared, so entries for other relays are dropped rather than
        // kept.
        cache.pending.clear()
        list
    }
    // Runs after the lock is released, so repository calls never hold cache.lock.
    toProcess.forEach { entry -> repository.updateRelayTimestamp(entry.url, entry.timestamp) }
}
