package unnamed

import rust.nostr.sdk.EventBuilder
import unnamed.RelayManager as EventBroadcaster

// Every variant publishes the builder the same way.
class EventSendLambda(private val client: EventBroadcaster, private val caseIndex: Int) {
    /** The form R8's merged callers build it in: client, an unused continuation slot, the case. */
    constructor(client: EventBroadcaster, completion: Any?, caseIndex: Byte) : this(client, caseIndex.toInt())

    /**
     * caseIndex is ignored, and the result of publish is returned as is.
     */
    suspend operator fun invoke(it: EventBuilder): Any? {
        return client.publishEvent(it)
    }
}
