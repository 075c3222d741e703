/*
 * The type the note lists hand their visible note ids to for counting; SubscriptionManager is one.
 */
package unnamed

import kotlinx.coroutines.launch

interface Session2 {
    companion object {
        /** The note lists' visible notes ([ids]) go to [counter]: the account's counter asks their counts. */
        @JvmStatic
        fun register(counter: Session2, ids: List<*>) {
            val manager = counter as? SubscriptionManager ?: return
            val wanted = ids.map { it.toString() }
            manager.scope.launch { runCatching { manager.fetchBatch(wanted, false) } }
        }
    }
}
