/*
 * Adds each listed relay for reading, connects, subscribes the filter on those relays and feeds
 * notifications to the handler. Because run returns Nothing, the end of the notification loop
 * throws.
 */
package unnamed

import java.util.ArrayList
import java.util.concurrent.CancellationException
import rust.nostr.sdk.Client
import rust.nostr.sdk.Filter
import rust.nostr.sdk.RelayUrl

class DetachedSubscriptionCoroutine(
    private val urls: ArrayList<RelayUrl>,
    private val filter: Filter,
    private val handler: NotificationSink,
) {
    suspend fun run(
        client: Client,
        current: Int?,
        timestamp: suspend () -> Any?,
    ): Nothing {
        for (relayUrl in urls) {
            try {
                // With a null current, the global flag is set on every pass, before the add is
                // tried.
                if (current == null) {
                    ComposeUtils.detachedRelayAdded = true
                }
                client.addReadRelay(relayUrl)
            } catch (cancellationException: CancellationException) {
                throw cancellationException
            } catch (exception: Exception) {
                // a relay that cannot be added is skipped
            }
        }
        timestamp()
        client.connect()
        client.subscribeTo(urls, filter, null)
        client.handleNotifications(ItemRenderer(handler))
        throw IllegalStateException("the notification loop of the detached subscription ended")
    }
}
