/*
 * A row of the account's own lists on its profile's lists tab (the first commit's profile screen
 * hands its body the move up and move down labels for it; ProfileTabsContent, another version of
 * that body, creates it the same way): the list at [index] of [shown] (the drag's working order
 * while one runs), opened by a tap ([onListClick]); its drag handle (ContentLambdas kind 0 over
 * [reorder] and the lists as they stand, [lists]) and its "Move up" and "Move down" actions move it
 * through the view model's lists (MoveTarget), from its place in [listsCell]'s lists at that time.
 * The row being dragged follows the pointer.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import unnamed.profile.ProfileViewModel

class EditableListContent(
    private val shown: List<*>, private val reorder: ReorderState, private val lists: List<*>, private val moveUpLabel: String,
    private val moveDownLabel: String, private val viewModel: ProfileViewModel, private val onListClick: Function1<Any?, Any?>,
    private val listsCell: State<*>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = runComposable(composer) { Item(index) }

    @Composable
    private fun Item(index: Int) {
        val list = shown[index] as FeedRequest
        val dragging = reorder.draggedKey.value == list.address.toString()
        val target: MoveTarget = viewModel.lists
        /** Moves the list [by] places from where it stands now. */
        fun moveBy(by: Int): Boolean {
            val at = (listsCell.value as ListsState).lists.orEmpty().indexOf(list)
            target.move(at, at + by)
            return true
        }
        val place = lists.indexOf(list)
        Row(
            Modifier.fillMaxWidth()
                .graphicsLayer { translationY = if (dragging) reorder.offset.floatValue else 0f }
                .semantics {
                    customActions = listOfNotNull(
                        CustomAccessibilityAction(moveUpLabel) { moveBy(-1) }.takeIf { place > 0 },
                        CustomAccessibilityAction(moveDownLabel) { moveBy(1) }.takeIf { place < lists.size - 1 },
                    )
                }
                .clickable { onListClick.invoke(list) }
                .padding(start = 16.dp, end = 4.dp)
                .testTag("profile-list-" + list.address.identifier),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ProfileListLabels(list, Modifier.weight(1f).padding(vertical = 12.dp))
            ContentLambdas(reorder, ReorderableListScope(list), lists, viewModel, 0).invoke(currentComposer, 0)
        }
    }
}
