/*
 * Wraps one of two suspending relay requests as a no-argument callable, with mode picking the
 * branch. Mode 0 passes a list address, the subscription id and a string to the repository's event
 * source, along with the view model's enabled flag, and returns that call's result. Mode 1 builds
 * an id filter and waits on the relay manager, then returns Unit.
 */
package unnamed

import java.time.Duration
import java.util.HashSet
import rust.nostr.sdk.Filter

internal class SubscribeLambda : suspend () -> Any? {
  /**
   * Set only by the constructors: 0 for the repository form and 1 for the relay-service form. The
   * untyped fields below are cast back according to it, so they must match the constructor that
   * set mode.
   */
  private val mode: Byte
  private val client: Any
  private val source: Any
  private val subscriptionId: String
  private val param: Any
  private val config: Any

  constructor(
    repository: EventRepository,
    address: ListAddress,
    subscriptionId: String,
    param: String,
    viewModel: MessageSendViewModel
  ) {
    mode = 0
    client = repository
    source = address
    this.subscriptionId = subscriptionId
    this.param = param
    config = viewModel
  }

  constructor(
    service: RelayService,
    subscriptionId: String,
    ids: List<String>,
    timeout: Duration,
    distinctIds: HashSet<String>
  ) {
    mode = 1
    client = service
    this.subscriptionId = subscriptionId
    source = ids
    param = timeout
    config = distinctIds
  }

  @Suppress("UNCHECKED_CAST")
  override suspend fun invoke(): Any? {
    return when (mode.toInt()) {
      0 -> {
        val eventSource = (client as EventRepository).eventSource as EventSource
        val address = source as ListAddress
        val param = param as String
        val enabled = (config as MessageSendViewModel).enabled
        eventSource.fetchFromRelay(address, subscriptionId, param, enabled)
      }
      else -> {
        val relayManager = (client as RelayService).relayManager
        val ids = source as List<String>
        val targets = listOf(subscriptionId)
        val filter: Filter = FilterFactory.fromIds(ids)
        val duration = param as Duration
        val matcher = IdMatcher(ids.toSet())
        val set = config as HashSet<String>
        relayManager.subscribeAndWait(targets, filter, duration, false, matcher, set)
        Unit
      }
    }
  }
}
