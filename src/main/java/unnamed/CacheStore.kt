/*
 * The local store of what the app knows about other accounts; RelayListFetcher asks it for the
 * relays of an account that published no DM relay list.
 */
package unnamed

interface CacheStore {
    suspend fun loadRelays(pubkey: String): List<String>
}
