/* The poll filter chip's click modifier: selectable with the chip's role, so the active one reads as selected. */
package unnamed

import androidx.compose.foundation.selection.selectable
import androidx.compose.ui.Modifier

object ScopeFactory {
    @JvmStatic
    fun clickable(modifier: Modifier, selected: Boolean, role: InteractionSourceHolder, onClick: Function0<Unit>): Modifier =
        modifier.selectable(selected = selected, role = role.role(), onClick = onClick)
}
