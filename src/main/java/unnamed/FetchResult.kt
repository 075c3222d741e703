/*
 * The outcome of SubscriptionManager.fetchBatch: the relays asked, whether configured relays were
 * still to connect, and the ids that got counts.
 */
package unnamed

class FetchResult(
    val relays: Set<String>,
    val hasPendingRelays: Boolean,
    val countedIds: Set<String>
)
