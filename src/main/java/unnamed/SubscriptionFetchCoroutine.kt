/*
 * Fetches events for a filter over a given duration, then records whether the relay manager still
 * has any relay URLs. Without a client it makes a plain fetch. With one it collects events, and if
 * the collection finished it raises a shared flag and cancels the job kept in a shared holder.
 */
package unnamed

import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import rust.nostr.sdk.Filter
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.Ref.BooleanRef as BoolHolder
import unnamed.RelayManager.FetchPolicy as Welcome01

class SubscriptionFetchCoroutine(
    private val client: Welcome01?,
    private val queen: RelayManager,
    private val relay: Filter,
    private val subscription: Duration,
    private val clientOwning: BoolHolder,
    private val enqueuePhoneNumber: AtomicBoolean,
    private val socketBarrier: Ref.ObjectRef<Any?>,
) {
    suspend fun run(): List<*> {
        val result: List<*>
        if (client == null) {
            result = queen.fetchEvents(relay, subscription)
        } else {
            val collected = queen.collectEvents(null, relay, subscription, client, null)
            if (collected.complete) {
                enqueuePhoneNumber.set(true)
                // The holder must already contain a Job; an empty holder throws the same error an
                // unset lateinit property would.
                val others = socketBarrier.element
                    ?: throw UninitializedPropertyAccessException("lateinit property others has not been initialized")
                // the other fetches are no longer needed
                (others as Job).cancel(null)
            }
            result = collected.events
        }
        clientOwning.element = queen.getRelayUrls().isNotEmpty()
        return result
    }
}
