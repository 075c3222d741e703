/*
 * ReorderDragHandle (R8's holder y81; other files name other members under it): a is the drag handle of a row in a
 * reorderable list (ContentLambdas kind 0: the profile's own lists). A drag from it moves the row
 * ([scope]'s item) among [items], ReorderState keeping the working order while it runs; on release
 * [move] gets the row's place before and after (ReorderState.onDragStopped; nothing when it stayed).
 */
package unnamed

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

object ReorderDragHandle {
    @JvmStatic
    fun a(
        state: ReorderState, scope: ReorderableListScope, items: List<*>, move: Function2<Any?, Any?, Any?>, modifier: Modifier,
        composer: Composer, changed: Int,
    ) = runComposable(composer) {
        val current = rememberUpdatedState(items)
        val onMove = rememberUpdatedState(move)
        Icon(
            Icons.Filled.Menu, null,
            modifier.pointerInput(state, scope.item) {
                detectDragGestures(
                    onDragStart = { state.startDrag(scope.item, current.value) },
                    onDrag = { change, amount ->
                        change.consume()
                        state.dragBy(amount.y)
                    },
                    onDragEnd = { state.onDragStopped(onMove.value) },
                    onDragCancel = { state.onDragStopped { _, _ -> Unit } },
                )
            }.padding(12.dp),
        )
    }
}
