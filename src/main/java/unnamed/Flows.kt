/*
 * The note actions' combined state (NoteActions.sharedState): one value for the change counter and
 * the viewer's likes, reactions and reposts together, emitted whenever any of them changes, so a
 * screen re-applies the action state to its holders.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

object Flows {
    /** Spacer(modifier), as the list header calls it. */
    @JvmStatic
    fun spacer(composer: androidx.compose.runtime.Composer, modifier: androidx.compose.ui.Modifier) =
        runComposable(composer) { androidx.compose.foundation.layout.Spacer(modifier) }

    /** The same under the name the member row (ProfileListItem) calls it by. */
    @JvmStatic
    fun k(composer: androidx.compose.runtime.Composer, modifier: androidx.compose.ui.Modifier) = spacer(composer, modifier)

    @JvmStatic
    fun combine(pendingCount: Flow<*>, likedIds: Flow<*>, reactionContents: Flow<*>, bookmarkedIds: Flow<*>): Flow<List<Any?>> =
        kotlinx.coroutines.flow.combine(pendingCount, likedIds, reactionContents, bookmarkedIds) { count, liked, reactions, reposted ->
            listOf(count, liked, reactions, reposted)
        }
}
