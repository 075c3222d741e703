/*
 * Collects flow values in one of two ways, chosen by a variant byte. Variant 0 replaces the
 * registry's active keys and then notifies every subscriber, while any other variant records a
 * readiness flag.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class SubscriberNotifier(
    private val registry: SubscriberRegistry,
    private val variant: Byte,
) : FlowCollector<Any?> {

    suspend fun onKeysChanged(keys: Set<String>) {
        // The new key set is stored before any subscriber is notified.
        registry.activeKeys = keys
        // Copy under the lock so the subscribers are notified without holding it.
        val subscribers = synchronized(registry.subscribers) {
            registry.subscribers.values.toList()
        }
        for (subscriber in subscribers) {
            registry.notifySubscriber(subscriber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (variant.toInt()) {
            0 -> onKeysChanged(value as Set<String>)
            else -> {
                val ready = value as Boolean
                // Once the flag is true it stays true.
                if (registry.ready != true) {
                    registry.ready = ready
                }
            }
        }
    }
}
