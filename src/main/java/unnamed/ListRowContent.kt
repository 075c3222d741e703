/*
 * The rows of LambdaContent's lists: kind 22 the muted accounts (LambdaContent kind 2), one row a
 * muted key with its label and "Unmute"; kind 0 the profile's lists tab (LambdaContent kind 0),
 * which nothing in the build creates.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melneno.app.R

class ListRowContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Byte,
) : Function1<LazyListScope, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        check(kind.toInt() == 22) { "the profile's lists tab (LambdaContent kind 0) has no creator in the build" }
        val muted = (first as State<List<String>>).value
        val onUnmute = second as Function1<String, Any?>
        val label = third as Function1<String, String>
        scope.items(muted, key = { it }) { pubkey ->
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                Text(label(pubkey), Modifier.weight(1f))
                TextButton({ onUnmute(pubkey) }, Modifier.testTag("unmute-" + pubkey.take(8))) { Text(stringResource(R.string.unmute_account)) }
            }
        }
    }
}

