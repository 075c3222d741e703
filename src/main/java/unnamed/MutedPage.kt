/*
 * MainNavGraph's "muted" entry (the settings' muted accounts): the first commit's muted list
 * (LambdaContent kind 2: one row a muted key with its "Unmute", ListRowContent kind 22) under its
 * title (ActionContentLambda kind 1), over the account's mute list as the first commit keeps it
 * (MuteRepository.list, ProfileCache's list sync on kind 10000). A row is labelled with the
 * account's name once its profile is loaded.
 */
package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MutedPage() {
    val context = LocalContext.current
    val account = remember { Bookmarks.account(context) }
    val list = remember(account) { account.mutes.list(account.session) }
    val muted by account.mutes.muted.collectAsState()
    val names by produceState<Map<String, String>>(emptyMap(), muted) {
        value = runCatching { account.profileLoader.load(muted.toList()).mapValues { it.value.getLabel() } }.getOrDefault(emptyMap())
    }
    val rows = remember { mutableStateOf(emptyList<String>()) }
    rows.value = muted.toList()
    val unmute = remember(account, list) {
        { pubkey: String ->
            account.runtime.scope.launch {
                if (list != null) list.cache.submit(pubkey, false)
                else if (account.connectivity.updateMute("p", pubkey, false)) account.mutes.muted.update { it - pubkey }
            }
            Unit
        }
    }
    val label = remember(names) { { pubkey: String -> names[pubkey] ?: Profile.Companion.abbreviate(pubkey) } }
    val body = remember(unmute, label) { LambdaContent(rows, unmute, label, 2.toByte()) }
    val title = remember { ActionContentLambda(1.toByte(), false) }
    Scaffold(topBar = { TopAppBar({ title.invoke(currentComposer, 0) }) }) { padding -> body.invoke(padding, currentComposer, 0) }
}
