/*
 * The bottom bar's tab icons, each built once on first use: per tab the selected (active) icon and
 * then the unselected one, in the bar's order (feed, search, bookmarks, notifications, messages).
 * The first four are the app's line icons (IconFactory); messages uses material's envelope,
 * filled when selected and outlined otherwise.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.outlined.Email
import androidx.compose.ui.graphics.vector.ImageVector

object BottomBarIcons {
    @JvmField val a: kotlin.Lazy<ImageVector> = lazy { IconFactory(23).invoke() as ImageVector }
    @JvmField val b: kotlin.Lazy<ImageVector> = lazy { IconFactory(22).invoke() as ImageVector }
    @JvmField val c: kotlin.Lazy<ImageVector> = lazy { IconFactory(25).invoke() as ImageVector }
    @JvmField val d: kotlin.Lazy<ImageVector> = lazy { IconFactory(24).invoke() as ImageVector }
    @JvmField val e: kotlin.Lazy<ImageVector> = lazy { IconFactory(27).invoke() as ImageVector }
    @JvmField val f: kotlin.Lazy<ImageVector> = lazy { IconFactory(26).invoke() as ImageVector }
    @JvmField val g: kotlin.Lazy<ImageVector> = lazy { IconFactory(29).invoke() as ImageVector }
    @JvmField val h: kotlin.Lazy<ImageVector> = lazy { IconFactory(28).invoke() as ImageVector }
    @JvmField val i: kotlin.Lazy<ImageVector> = lazy { Icons.Filled.Email }
    @JvmField val j: kotlin.Lazy<ImageVector> = lazy { Icons.Outlined.Email }
}
