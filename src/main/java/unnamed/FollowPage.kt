/*
 * One paged list of a profile's followers or follows as ProfileLoader keeps it: the pubkeys loaded
 * so far, the created_at cursor for the next (older) page, and whether no more pages come.
 */
package unnamed

data class FollowPage(
    val pubkeys: List<String> = emptyList(),
    val cursor: Long? = null,
    val exhausted: Boolean = false,
)
