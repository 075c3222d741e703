/* ge5: a list's loading row, a centred progress indicator (the changed bits come first, as R8 left them). */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ge5 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(changed: Int, composer: Composer) {
        val body: @Composable () -> Unit = {
            Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
