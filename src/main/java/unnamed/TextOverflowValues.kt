/*
 * Text weights of the app's small labels: EMPHASIZED (semi-bold) for the status chips of address
 * cards.
 */
package unnamed

import androidx.compose.ui.text.font.FontWeight

object TextOverflowValues {
    @JvmField
    val EMPHASIZED: FontWeight = FontWeight.SemiBold
}
