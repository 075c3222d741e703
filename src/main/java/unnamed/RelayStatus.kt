/*
 * Whether the account's DM relays (kind 10050) are known (RelayListFetcher.resolveRelayStatus):
 * Resolved with the list, AllExcluded when none is published and the relay query completed, or
 * Unresolved.
 */
package unnamed

sealed class RelayStatus {
    object Unresolved : RelayStatus()

    object AllExcluded : RelayStatus()

    data class Resolved(val relays: List<String>) : RelayStatus()
}
