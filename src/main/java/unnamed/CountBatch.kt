/*
 * What one SubscriptionManager counting round collected: the counts per event id and which relays
 * answered, failed or were skipped. Relays are counted concurrently, so the sets are concurrent.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

class CountBatch {
    val counts = HashMap<String, EventCounts>()
    val countedIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val succeededRelays: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val skippedRelays: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val failedRelays: MutableSet<String> = ConcurrentHashMap.newKeySet()
}
