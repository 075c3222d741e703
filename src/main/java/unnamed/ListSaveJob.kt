/*
 * Saves the item list through store.state with ListItemsAction. On any result other than
 * SaveSuccess, it puts an error into the UI state, and that error's retry covers the same offset
 * and limit.
 */
package unnamed

import com.melneno.app.R

class ListSaveJob(
    val store: SaveStore,
    val items: ArrayList<Any?>,
    val offset: Int,
    val limit: Int,
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        val result = store.state.save(ListItemsAction(items, 3.toByte()))
        // A failed save shows an error whose retry repeats the same range
        if (result != SaveSuccess) {
            val uiState = store.uiState
            // The compare-and-set loop re-reads the current state and rebuilds the copy on each
            // pass, so a concurrent change to other fields is kept rather than overwritten.
            do {
                val current = uiState.value
                val message = StringResource(R.string.list_save_failed, emptyArray<Any>().toList())
                val retry = ListSaveRetry(store, offset, limit)
                val next = current.copy(
                    error = ErrorState(
                        message = message,
                        retry = retry,
                    ),
                )
            } while (!uiState.compareAndSet(current, next))
        }
    }
}
