/*
 * SettingsListRow: R8's holder of the app's settings list row (i): a material3 ListItem with a leading icon,
 * the title, an optional supporting text and trailing content, clickable when onClick is given.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

object SettingsListRow {
    /**
     * A settings row. badge, when given, is shown after the title; trailingText, when given and no
     * trailing content is, is shown at the end.
     */
    @JvmStatic
    @Composable
    @Suppress("UNCHECKED_CAST")
    fun i(
        leading: Any?,
        title: String,
        subtitle: String?,
        trailing: Any?,
        onClick: (() -> Unit)?,
        modifier: Modifier = Modifier,
        trailingText: String? = null,
        badge: Any? = null,
    ) {
        // Java callers hand the composable slots over as ComposableLambda objects.
        val leadingContent = leading as (@Composable () -> Unit)?
        val trailingContent = trailing as (@Composable () -> Unit)?
        val badgeContent = badge as (@Composable () -> Unit)?
        ListItem(
            headlineContent = {
                if (badgeContent == null) {
                    Text(title, maxLines = 2, overflow = TextOverflow.Ellipsis)
                } else {
                    androidx.compose.foundation.layout.Row {
                        Text(title, maxLines = 2, overflow = TextOverflow.Ellipsis)
                        badgeContent()
                    }
                }
            },
            modifier = if (onClick != null) modifier.clickable(onClick = onClick) else modifier,
            supportingContent = subtitle?.let { { Text(it, maxLines = 2, overflow = TextOverflow.Ellipsis) } },
            leadingContent = leadingContent,
            trailingContent = trailingContent ?: trailingText?.let { { Text(it) } },
        )
    }
}
