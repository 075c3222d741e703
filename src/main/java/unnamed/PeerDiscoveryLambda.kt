/*
 * Both branches are strictly ordered: nothing moves on until the preceding await, scan or state
 * change completes.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Coroutine body for the discovery controller; [variant] 0 runs peer discovery, any other value
 * resets the tracker and refreshes the sync state.
 */
public class PeerDiscoveryLambda(
    private val owner: DiscoveryController,
    private val variant: Byte,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    when (variant.toInt()) {
      0 -> {
        val node = owner.node
        node.ready.await()
        // Up to 4 attempts, 5 s apart.
        val knownPeers = RetryPolicy.DEFAULT.execute(4, 5000L) { owner.scanPeers() }
        // Every event is checked against the one scan result; collect suspends until the
        // subscription ends.
        owner.events.subscribe(node.id, "discover").collect { peer ->
          owner.onPeerDiscovered(knownPeers, peer)
        }
      }
      else -> {
        val tracker = owner.tracker
        tracker.reset()
        // Suspends until the state emits true, so refresh never runs before the reset tracker
        // reports true.
        tracker.state.first { it }
        owner.sync.refresh()
      }
    }
  }
}
