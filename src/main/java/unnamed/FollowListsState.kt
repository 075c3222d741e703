/* What ProfileLoader shows of a profile's follow graph: its followers and its follows, each paged. */
package unnamed

data class FollowListsState(val pubkey: String, val followers: FollowPage, val following: FollowPage)
