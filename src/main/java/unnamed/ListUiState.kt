/*
 * The list screen's state as FeedViewModel (the view model of route list/{address}) keeps it: the
 * list, whether it is loading, the members' profiles, the tab shown, the snackbar, the members'
 * notes feed, and the sets of followed and excluded members. Fields FeedViewModel doesn't name
 * take the names the decompiled list screen reads (membersBusy, following, excluded).
 * FeedViewModel names it FeedState and the tab ListTab FeedType.
 */
package unnamed

import com.melneno.nostr.model.Profile
import unnamed.lists.Coordinate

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
    /**
     * The pin row's state (ComposeBlockLambda kind 9): whether the list is one of the account's feed
     * tabs, and whether the pin button is hidden (until the list and its pin are read); the list
     * screen's controller (ListController) sets both.
     */
    @JvmField val pinned: Boolean = false,
    @JvmField val pinHidden: Boolean = true,
    /** The list could not be read (ListController sets it). */
    @JvmField val unavailable: Boolean = false,
) {
    /** The list can be edited here: the account's own people list, read and writable (ComposeBlockLambda kind 9). */
    @JvmField
    val editable: Boolean = isFollowsTabDefault && request?.readOnly == false

    /** The snackbar's message, as the list screen reads it (ListComposablesKt.ListScreen). */
    @JvmField
    val message: UiMessage? = snackbar

    /** The list as the list screen's header reads it (ListComposablesKt.ListHeader); null until read. */
    @JvmField
    val list: Coordinate? = request?.let { Coordinate(it) }
}

/** The list screen's two tabs. */
enum class ListTab {
    NOTES,
    MEMBERS,
}
