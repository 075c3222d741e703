/*
 * Icons the Java screens take from material's icon set: the warning sign on covered sensitive
 * media.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.vector.ImageVector

object AppIcons {
    @JvmStatic
    fun warningIcon(): ImageVector = Icons.Filled.Warning
}
