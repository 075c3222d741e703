/*
 * The list screen's state as FeedViewModel (the view model of route list/{address}) keeps it: the
 * list, whether it is loading, the members' profiles, the tab shown, the snackbar, the members'
 * notes feed, and the sets of followed and excluded members. Fields FeedViewModel doesn't name
 * take the names the decompiled list screen reads (membersBusy, following, excluded).
 * FeedViewModel names it FeedState and the tab ListTab FeedType.
 */
package unnamed

import com.melneno.nostr.model.Profile

data class ListUiState(
    val request: FeedRequest?,
    val isInitialLoading: Boolean,
    val isRefreshing: Boolean,
    /** The account's own people list (not a follow pack). */
    val isFollowsTabDefault: Boolean,
    val membersBusy: Boolean,
    val dialog: Any?,
    val profiles: List<Profile>,
    val feedType: ListTab,
    val snackbar: SnackbarMessage?,
    /** The members' notes; none for an empty or private list. */
    val service: ListFeed?,
    /** Someone else's list, with somewhere to add its members. */
    val canAddToList: Boolean,
    val following: Set<String>,
    val excluded: Set<String>,
    val isStarterPack: Boolean,
    /** Set nowhere in the first commit. */
    val notice: Any?,
) {
    /** The list can be edited here: the account's own people list (ComposeBlockLambda kind 9). */
    @JvmField
    val editable: Boolean = isFollowsTabDefault

    /**
     * The pin row's state (ComposeBlockLambda kind 9): this state keeps no pin (the tree holds no
     * store of pinned lists), so the list counts as unpinned and the pin button stays hidden.
     */
    @JvmField
    val pinned: Boolean = false

    @JvmField
    val pinHidden: Boolean = true
}

/** The list screen's two tabs. */
enum class ListTab {
    NOTES,
    MEMBERS,
}
