/*
 * The note actions' combined state (NoteActions.sharedState): one value for the change counter and
 * the viewer's likes, reactions and reposts together, emitted whenever any of them changes, so a
 * screen re-applies the action state to its holders.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

object Flows {
    @JvmStatic
    fun combine(pendingCount: Flow<*>, likedIds: Flow<*>, reactionContents: Flow<*>, bookmarkedIds: Flow<*>): Flow<List<Any?>> =
        kotlinx.coroutines.flow.combine(pendingCount, likedIds, reactionContents, bookmarkedIds) { count, liked, reactions, reposted ->
            listOf(count, liked, reactions, reposted)
        }
}
