/* The check mark icon (material Icons.Filled.Check). */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

object CheckIcons {
    @JvmStatic
    fun check(): ImageVector = Icons.Filled.Check
}
