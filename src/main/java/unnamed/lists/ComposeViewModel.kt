/*
 * The list editor's actions as its dialogs' buttons call them (ListActionLambda: confirmPublic,
 * dismissPublic, delete, dismissDelete): whether the list is private (its members in the encrypted
 * content), the confirmation before a private list is made public, the confirmation before the list
 * is deleted, and the save and the delete, which go out on the account's scope (they finish after
 * the screen is gone) and report their outcome on [results]; a deleted list is unpinned from the
 * account's feed tabs ([tabs]). It stands in this package because the
 * tree's ComposeViewModel.java (out of the build) is the article composer's view model.
 */
package unnamed.lists

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import unnamed.EventSource
import unnamed.FeedRequest
import unnamed.ListWriteResult
import unnamed.PinnedListStore
import unnamed.TabsSyncer

class ComposeViewModel(private val lists: EventSource, private val scope: CoroutineScope, private val tabs: TabsSyncer) {
    /** The list being edited, none while creating one. */
    @JvmField var list: FeedRequest? = null

    @JvmField val isPrivate = MutableStateFlow(false)

    @JvmField val confirmingPublic = MutableStateFlow(false)

    @JvmField val confirmingDelete = MutableStateFlow(false)

    private val resultChannel = Channel<Result>(Channel.BUFFERED)

    /** What a save or a delete came to. */
    @JvmField val results: Flow<Result> = resultChannel.receiveAsFlow()

    enum class Result { SAVED, DELETED, FAILED }

    /** The private switch: turning a list private happens at once, making it public asks first. */
    fun setPrivate(private: Boolean) {
        if (private) isPrivate.value = true else if (isPrivate.value) confirmingPublic.value = true
    }

    fun confirmPublic() {
        isPrivate.value = false
        confirmingPublic.value = false
    }

    fun dismissPublic() {
        confirmingPublic.value = false
    }

    fun requestDelete() {
        confirmingDelete.value = true
    }

    fun delete() {
        confirmingDelete.value = false
        val current = list ?: return
        scope.launch {
            val result = runCatching { lists.removeList(current) }.getOrDefault(ListWriteResult.Failed)
            // A deleted list leaves the account's feed tabs too (published without it, kind 30078).
            if (result == ListWriteResult.Success) PinnedListStore(scope, tabs).unpin(current.address)
            resultChannel.send(if (result == ListWriteResult.Success) Result.DELETED else Result.FAILED)
        }
    }

    fun dismissDelete() {
        confirmingDelete.value = false
    }

    fun save(edited: FeedRequest) {
        scope.launch {
            val result = runCatching { lists.saveList(edited) }.getOrDefault(ListWriteResult.Failed)
            resultChannel.send(if (result == ListWriteResult.Success) Result.SAVED else Result.FAILED)
        }
    }
}

/** What the list editor's dialog buttons (ListActionLambda) are bound to. */
class ListActionsHost(@JvmField val viewModel: ComposeViewModel)
