/*
 * The feed items the settings screen's feed section shows, as one combined flow (items): a map
 * the view model keeps as its pendingTarget and hands to the relay editor as its pending entries.
 * The app graph provides it (empty): nothing in the tree adds entries to it.
 */
package unnamed

import kotlinx.coroutines.flow.flowOf

class FeedHolder(@JvmField val items: FlowBundle) {
    companion object {
        @JvmStatic
        fun empty() = FeedHolder(FlowBundle(arrayOf(flowOf(emptyMap<String, Any>())), { values -> values[0] }, 0))
    }
}
