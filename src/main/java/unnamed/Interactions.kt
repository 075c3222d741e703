/*
 * The poll view's click and toggle modifiers (foundation's clickable and toggleable with a Role);
 * a set bit of mask leaves that parameter at its default (counted from the modifier as bit 0).
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.ui.Modifier

object Interactions {
    /** toggleable(value, enabled, role, onValueChange); mask bit 3 drops the role. */
    @JvmStatic
    fun toggleable(
        modifier: Modifier, value: Boolean, enabled: Boolean, role: InteractionSourceHolder?,
        onValueChange: Function1<Boolean, Unit>, mask: Int,
    ): Modifier = modifier.toggleable(
        value = value,
        enabled = if (mask and 4 != 0) true else enabled,
        role = if (mask and 8 != 0) null else role?.role(),
        onValueChange = onValueChange,
    )

    /** clickable(enabled, onClickLabel, role, onClick); mask bit 3 drops the role. */
    @JvmStatic
    fun clickable(
        modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: InteractionSourceHolder?,
        onClick: Function0<Unit>, mask: Int,
    ): Modifier = modifier.clickable(
        enabled = if (mask and 2 != 0) true else enabled,
        onClickLabel = onClickLabel,
        role = if (mask and 8 != 0) null else role?.role(),
        onClick = onClick,
    )
}
