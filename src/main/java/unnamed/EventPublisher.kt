/*
 * The publishing side as the view models hold it: NostrEventPublisher implements it, and callers
 * cast it back to NostrEventPublisher for each call.
 */
package unnamed

interface EventPublisher {
    companion object {
        /**
         * Publishes [content] as a plain text note (no media, no content warning) through
         * [publisher], cast back to NostrEventPublisher as every caller does; R8's static form
         * TaskContinuation3 kind 15 calls.
         */
        @JvmStatic
        suspend fun publish(publisher: EventPublisher, content: String): PublishResult? =
            (publisher as NostrEventPublisher).publishNote(content, emptyList(), false, false)
    }
}
