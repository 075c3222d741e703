/*
 * Whether a pinned list's feed can be shown (ListFeedSource.status, read by FeedContent): LOADING
 * while the list is fetched, AVAILABLE once its members are known, EMPTY for a list without
 * members, LOCKED for a private list whose members this key can't read, UNAVAILABLE when no relay
 * has the list.
 */
package unnamed

enum class ListAvailability {
    LOADING,
    AVAILABLE,
    EMPTY,
    LOCKED,
    UNAVAILABLE,
}
