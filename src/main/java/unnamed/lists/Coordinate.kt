/*
 * A people list as the list screen's header reads it (ListComposablesKt.ListHeader, which imports
 * it from here: the tree's other Coordinates are the discover section's follow pack and the article
 * draft): title, members, author, whether it is private, and its address, over the list
 * (FeedRequest).
 */
package unnamed.lists

import unnamed.FeedRequest

class Coordinate(@JvmField val request: FeedRequest) {
    @JvmField val title: String? = request.name
    @JvmField val members: List<String> = request.members
    @JvmField val pubkey: String = request.author
    @JvmField val isPrivate: Boolean = request.isPrivate
    @JvmField val address = request.address
}
