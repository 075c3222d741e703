/*
 * R8's name for Compose's clickable with its default arguments (ClickableKt.clickable$default), as
 * QuoteComponents, NoteActionsRow and NotificationContent call it: bit 1 of mask leaves enabled at
 * true, bits 2 and 4 leave the click label and the role at null.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

object kg0 {
    @JvmStatic
    @JvmName("n")
    fun n(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Unit, mask: Int): Modifier =
        modifier.clickable(
            enabled = if (mask and 1 != 0) true else enabled,
            onClickLabel = if (mask and 2 != 0) null else onClickLabel,
            role = if (mask and 4 != 0) null else role,
            onClick = onClick,
        )
}
