/*
 * A group row's icon (NotificationContent): the reaction the newest reactor sent where it is an
 * emoji, else the group's icon (the heart of likes, the repost arrows) in its colour.
 */
package unnamed

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

class GroupIconContent(
    @JvmField val notification: GroupNotification,
    @JvmField val icon: ImageVector,
    @JvmField val tint: Long,
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = runComposable(composer) {
        val emoji = notification.content
        if (emoji != null) Text(emoji) else Icon(icon, null, Modifier.size(24.dp), tint = Color(tint.toULong()))
    }
}
