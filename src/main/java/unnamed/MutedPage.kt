/*
 * MainNavGraph's "muted" entry (the settings' muted accounts): the plainest page over the account's
 * mute list as the first commit keeps it (MuteRepository.list, ProfileCache's list sync on kind
 * 10000) while the first commit's own page (LambdaContent kind 2) stays out: each muted account by
 * name with its "Unmute" button, or "Nothing muted".
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melneno.app.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Composable
fun MutedPage() {
    val context = LocalContext.current
    val account = remember { Bookmarks.account(context) }
    val list = remember(account) { account.mutes.list(account.session) }
    val muted by account.mutes.muted.collectAsState()
    val names by produceState<Map<String, String>>(emptyMap(), muted) {
        value = runCatching { account.profileLoader.load(muted.toList()).mapValues { it.value.getLabel() } }.getOrDefault(emptyMap())
    }
    Column(Modifier.fillMaxSize().testTag("muted")) {
        Text(stringResource(R.string.mute_settings_title), Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
        if (muted.isEmpty()) Text(stringResource(R.string.mute_settings_empty), Modifier.padding(16.dp))
        LazyColumn(Modifier.fillMaxSize()) {
            items(muted.toList(), key = { it }) { pubkey ->
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                    Text(names[pubkey] ?: pubkey.take(16) + "…", Modifier.weight(1f))
                    TextButton(
                        {
                            account.runtime.scope.launch {
                                if (list != null) list.cache.submit(pubkey, false)
                                else if (account.connectivity.updateMute("p", pubkey, false)) account.mutes.muted.update { it - pubkey }
                            }
                        },
                        Modifier.testTag("unmute-" + pubkey.take(8)),
                    ) { Text(stringResource(R.string.unmute_account)) }
                }
            }
        }
    }
}
