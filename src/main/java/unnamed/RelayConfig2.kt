/*
 * The relay settings NostrHashtagSearch follows: the relay list, each time it changes.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface RelayConfig2 {
    val relayUrls: Flow<List<String>>
}
