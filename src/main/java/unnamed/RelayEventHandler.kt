/*
 * Receives relay notifications from the nostr SDK and feeds them into the RelayManager's channels
 * and shared maps. Subscription events go straight to the queue. Of the other relay messages, only
 * CLOSED and OK are handled, after the SDK objects are destroyed. Each handled message takes a
 * fresh number from the shared inFlight counter, which orders CLOSED events, OK answers and
 * failures across relays.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

import rust.nostr.sdk.Event
import rust.nostr.sdk.HandleNotification
import rust.nostr.sdk.RelayMessage
import rust.nostr.sdk.RelayMessageEnum
import rust.nostr.sdk.RelayUrl

class RelayEventHandler(private val client: RelayManager) : HandleNotification {
  override suspend fun handle(relayUrl: RelayUrl, subscriptionId: String, event: Event) {
    client.queue.send(RelayNotificationEvent(relayUrl, subscriptionId, event))
  }

  override suspend fun handleMsg(relayUrl: RelayUrl, msg: RelayMessage) {
    with(client) {
      val relayMessage = msg.asEnum()
      // The message is destroyed straight after conversion, so only relayMessage is read from here
      // on.
      msg.destroy()
      if (relayMessage is RelayMessageEnum.EventMsg) {
        relayMessage.event.destroy()
      }
      // Only CLOSED and OK messages are of interest here
      if (relayMessage !is RelayMessageEnum.Closed && relayMessage !is RelayMessageEnum.Ok) {
        relayUrl.destroy()
        return
      }
      // Trimming the trailing slash means a URL written with or without one keys the same entry in
      // every map.
      val relayUrlString = relayUrl.toString().trimEnd('/')
      relayUrl.destroy()
      if (relayMessage is RelayMessageEnum.Closed) {
        val order = inFlight.incrementAndGet()
        relayActivity.compute(relayUrlString) { _, old -> RelayActivity(order, old?.lastEventEpochSec ?: 0L, RelayManager.isAuthMessage(relayMessage.message)) }
        relayEvents.emit(
          RelayClosedEvent(
            relayUrl = relayUrlString,
            subscriptionId = relayMessage.subscriptionId,
            message = relayMessage.message,
            order = order
          )
        )
      } else if (relayMessage is RelayMessageEnum.Ok) {
        // An OK is stored only if its event id already has a pending map, keyed by relay; OKs for
        // unknown ids are dropped.
        pendingRequests[relayMessage.eventId.toHex()]?.put(
          relayUrlString,
          OkAnswer(
            relayMessage.status,
            relayMessage.message,
            inFlight.incrementAndGet()
          )
        )
        // remove returns true only while the id is present, so this branch runs once per id, for
        // the first OK that arrives.
        if (activeUrls.remove(relayMessage.eventId.toHex())) {
          val order = inFlight.incrementAndGet()
          if (relayMessage.status) {
            failures.remove(relayUrlString)
            relayAuth[relayUrlString] = order
            deletedEventIds.add(relayUrlString)
            pingHandler.emit(relayUrlString)
            // Returning here keeps a successful OK out of the failure record below.
            return
          }
          RelayFailure(
            order,
            relayUrlString,
            relayMessage.message
          ).apply {
            // The same failure object is kept per relay and sent on failureEvents.
            failures[relayUrlString] = this
            failureEvents.emit(this)
          }
        }
      }
    }
  }
}
