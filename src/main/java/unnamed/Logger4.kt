/*
 * Logger4: R8's holder of statics PinnedListContent calls. ReorderablePinnedLists is the pinned
 * lists' reorderable column: one row per pinned list, the open one marked; a tap opens
 * the list's tab, its unpin button unpins it, and a long press drags it to another place
 * (ReorderState keeps the working order while dragging; on release the list moves by the places
 * it was dragged).
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.melneno.app.R

object Logger4 {
    /**
     * The rows of [state]'s lists (RemoteUserList each): [onOpen] with the list (x6 kind 18),
     * [onDragStart] with the list when a drag begins, [onUnpin] with its address (PinnedListStore
     * unpin), [onMove] with its address and the places it moved, back negative (PinnedListStore
     * move).
     */
    @JvmStatic
    fun ReorderablePinnedLists(
        state: PinnedListsState,
        onOpen: Function1<Any?, Any?>,
        onDragStart: Function1<Any?, Any?>,
        onUnpin: Function1<Any?, Any?>,
        onMove: Function2<Any?, Any?, Any?>,
        composer: Composer,
        changed: Int,
    ) = compose(composer) {
        val lists = state.lists as List<RemoteUserList>
        val listState = rememberLazyListState()
        val reorder = remember(listState) { ReorderState(listState) { (it as RemoteUserList).address.toString() } }
        val current = rememberUpdatedState(lists)
        // While a drag runs the rows follow the drag's working order.
        val shown = if (reorder.draggedKey.value != null) reorder.getItems() as List<RemoteUserList> else lists
        LazyColumn(state = listState, modifier = Modifier.fillMaxWidth().heightIn(max = 360.dp).testTag("pinned-lists")) {
            items(shown, key = { it.address.toString() }) { list ->
                val key = list.address.toString()
                val dragging = reorder.draggedKey.value == key
                val open = state.selected == list.address
                Row(
                    Modifier.fillMaxWidth()
                        .graphicsLayer { translationY = if (dragging) reorder.offset.floatValue else 0f }
                        .pointerInput(key) {
                            detectDragGesturesAfterLongPress(
                                onDragStart = {
                                    reorder.startDrag(list, current.value)
                                    onDragStart.invoke(list)
                                },
                                onDrag = { change, amount ->
                                    change.consume()
                                    reorder.dragBy(amount.y)
                                },
                                onDragEnd = { reorder.onDragStopped { from, to -> onMove.invoke(list.address, (to as Int) - (from as Int)) } },
                                onDragCancel = { reorder.onDragStopped { _, _ -> Unit } },
                            )
                        }
                        .clickable { onOpen.invoke(list) }
                        .padding(start = 16.dp, end = 8.dp)
                        .testTag("pinned-list-" + list.address.identifier),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        list.title?.takeIf { it.isNotBlank() } ?: stringResource(R.string.list_untitled),
                        style = MaterialTheme.typography.bodyLarge,
                        fontWeight = if (open) FontWeight.Bold else null,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f),
                    )
                    TextButton(onClick = { onUnpin.invoke(list.address) }, modifier = Modifier.testTag("pinned-unpin-" + list.address.identifier)) {
                        Text(stringResource(R.string.list_unpin))
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun compose(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)
}
