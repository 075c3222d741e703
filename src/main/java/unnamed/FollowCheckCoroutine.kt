/*
 * Follows or unfollows the pubkey shown by a profile feed through ProfileSource, and refuses to
 * follow the user's own pubkey.
 */
package unnamed

suspend fun unfollowProfile(feed: ProfileNotesFeed, source: ProfileSource) {
    val hex: String = feed.pubkey
    source.unfollow(hex)
}

suspend fun followCheck(feed: ProfileNotesFeed, source: ProfileSource) {
    val hex: String = feed.pubkey
    if (hex == source.ownPubkey) {
        CoroutineErrors.fail("the own pubkey is never a follow target")
        return
    }
    source.follow(TagUtils.singleList(hex), false)
}
