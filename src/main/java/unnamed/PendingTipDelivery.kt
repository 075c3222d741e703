/*
 * TipsPendingStore.markDelivered, which PendingTipSync calls: stamps the pending tips whose event
 * ids are given with the time (seconds) they were seen delivered, in one store transaction. A tip
 * already stamped keeps its first time.
 */
package unnamed

suspend fun TipsPendingStore.markDelivered(eventIds: List<String>) {
    val now = System.currentTimeMillis() / 1000L
    withTransaction {
        tips.replaceAll { if (it.id in eventIds && it.deliveredAt == null) it.copy(deliveredAt = now) else it }
    }
}
