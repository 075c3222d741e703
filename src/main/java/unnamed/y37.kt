/*
 * y37: R8's merged holder of small app composables and helpers: the broken-media icon (q), the
 * new-message button's icon (h), the "show more" button of a list (c), collectAsState for Java
 * callers (l), the cached ExpandMore vector (T) and the copy of a view's android Matrix into a
 * Compose matrix (N).
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.setFrom
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import com.melneno.app.R
import kotlinx.coroutines.flow.StateFlow

object y37 {
    /** The Filled.ExpandMore vector, built on first use by the list that shows it. */
    @JvmField
    var T: ImageVector? = null

    /** The icon a media tile shows when its media can't be loaded. */
    @JvmStatic
    fun q(): ImageVector = Icons.Filled.Warning

    /** The new-message floating button's content. */
    @JvmField
    val h: @Composable () -> Unit = { Icon(Icons.Filled.Edit, contentDescription = stringResource(R.string.messages_new)) }

    /** A "show more" button that runs onClick. */
    @JvmStatic
    @Composable
    fun c(onClick: () -> Unit) {
        TextButton(onClick = onClick) { Text(stringResource(R.string.note_show_more)) }
    }

    /** flow.collectAsState() (R8 dropped the changed bits). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun l(flow: StateFlow<*>, composer: Composer): State<*> {
        val body: @Composable () -> State<*> = { flow.collectAsState() }
        return (body as (Composer, Int) -> State<*>)(composer, 0)
    }

    /** Copies a view's android Matrix into the Compose matrix values. */
    @JvmStatic
    fun N(source: android.graphics.Matrix, values: FloatArray) {
        Matrix(values).setFrom(source)
    }
}
