/*
 * NIP-50 search on the given relays: notes (kind 1) and profiles (kind 0), at most limit of each.
 */
package unnamed

interface SearchSource {
    suspend fun searchNotes(limit: Int, query: String, relayUrls: List<String>): SearchPage

    suspend fun searchProfiles(limit: Int, query: String, relayUrls: List<String>): SearchPage
}
