/*
 * Helpers of the list stores: the newest version of each replaceable address among queried
 * events, and the (tags, content) pair EventMapper.buildTags gives for a list event.
 */
package unnamed

import com.melneno.tips.event.Event

typealias Ratio = Pair<List<List<String>>, String>

/**
 * One event per kind, author and d tag: the one with the highest created_at, and on a tie the
 * lowest id (NIP-01). Order follows the kept events' first appearance.
 */
fun latestReplaceable(events: List<Event>): List<Event> {
    val newest = LinkedHashMap<String, Event>()
    for (event in events) {
        val key = "${event.kind}:${event.pubkey}:${event.tagValue("d") ?: ""}"
        val current = newest[key]
        if (current == null || event.createdAt > current.createdAt ||
            (event.createdAt == current.createdAt && event.id < current.id)
        ) {
            newest[key] = event
        }
    }
    return newest.values.toList()
}
