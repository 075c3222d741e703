/*
 * The state of a list screen's cached-then-fresh load (StateMachineContinuation2 body 4, which no
 * creator in the tree selects yet): the body shows what [source] already holds, asks it to refresh
 * from the relays, then loads it again. A non-empty load replaces [items]; when both loads are
 * empty and nothing was shown, [showEmpty] turns true so the screen shows its empty text.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class ListLoader(
    @JvmField val source: ListSource,
) {
    /** The items shown; null until a load brought any. */
    @JvmField val items = MutableStateFlow<List<*>?>(null)

    /** True once both loads came back empty with nothing shown. */
    @JvmField val showEmpty = MutableStateFlow(false)
}

/** Where a [ListLoader]'s items come from: what is stored now, and a refresh of the store. */
interface ListSource {
    /** The items stored now. */
    suspend fun load(): List<*>

    /** Brings the store up to date. */
    suspend fun refresh()
}
