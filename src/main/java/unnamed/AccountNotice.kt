package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.melneno.app.R
import kotlinx.coroutines.flow.StateFlow

/**
 * The notice MainActivity shows over the UI for an account that a launch intent asked for and that
 * could not be opened: the account's name, the Tor connection state when messages go out through
 * Tor ([sendMode] is null otherwise), and a button that dismisses it.
 */
@Composable
fun AccountNotice(
    name: String,
    sendMode: StateFlow<TorState>?,
    onDismiss: () -> Unit,
    modifier: Modifier,
) {
    Surface(modifier, shape = MaterialTheme.shapes.medium, tonalElevation = 6.dp, shadowElevation = 6.dp) {
        Row(Modifier.padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            if (sendMode != null) {
                val state = sendMode.collectAsState().value
                TorUiKt.TorStatusIcon(state, MaterialTheme.colorScheme.onSurface.value.toLong(), false,
                    Modifier.padding(end = 8.dp), currentComposer, 0)
            }
            Text(name, Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
            IconButton(onDismiss) {
                Icon(Icons.Filled.Close, stringResource(R.string.discover_dismiss))
            }
        }
    }
}
