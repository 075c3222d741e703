/*
 * R8's holder of the icon QuoteComponents covers sensitive media with: the warning sign, the same
 * icon AppIcons gives the note cards' sensitive cover.
 */
package unnamed

import androidx.compose.ui.graphics.vector.ImageVector

object SensitiveMediaIcon {
    @JvmStatic
    fun g(): ImageVector = AppIcons.warningIcon()
}
