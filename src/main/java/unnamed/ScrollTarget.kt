/* A list position to scroll to: the list's state and the item's index. */
package unnamed

import androidx.compose.foundation.lazy.LazyListState

class ScrollTarget(@JvmField val state: LazyListState, @JvmField val index: Int)
