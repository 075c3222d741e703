/*
 * u32: R8's merged holder of view and composition helpers for Java callers: the pooling-container
 * listeners of a view (C), a UI text resolved in composition (t) and the relay info button of a
 * relay row (f).
 */
package unnamed

import android.view.View
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.customview.poolingcontainer.removePoolingContainerListener

object u32 {
    /** The view's pooling-container listeners; a.remove unregisters one. */
    @JvmStatic
    fun C(view: View): Listeners = Listeners(view)

    class Listeners(private val view: View) {
        @JvmField
        val a = Remover(view)
    }

    class Remover(private val view: View) {
        fun remove(listener: PoolingContainerListener) = view.removePoolingContainerListener(listener)
    }

    /** The string a UI text shows (k22.q). */
    @JvmStatic
    fun t(text: qb7, composer: Composer): String = k22.q(text, composer)

    /** Opens the relay's information page (its https address) in the browser. */
    @JvmStatic
    @Composable
    fun f(url: String) {
        val uriHandler = LocalUriHandler.current
        val page = url.replaceFirst("wss://", "https://").replaceFirst("ws://", "http://")
        IconButton(onClick = { uriHandler.openUri(page) }, modifier = Modifier.testTag("relay-info-$url")) {
            Icon(Icons.Filled.Info, contentDescription = null)
        }
    }
}
