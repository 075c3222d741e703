/*
 * MainNavGraph's "profile/{npub}" entry (LinkNavigator opens it with the profile's npub): the
 * plainest profile screen the first commit's profile parts imply while its own profile screen
 * (ProfileComposablesKt) stays out: the profile's name and about text, and for another account
 * the follow button ("Follow", "Following") over the account's contact list (FollowSync, kind 3),
 * unfollowing after the confirmation its strings name. A follow goes out on the account's scope,
 * so it finishes after the screen is gone.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melneno.app.MelnenoApp
import com.melneno.app.R
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.launch
import rust.nostr.sdk.PublicKey

@Composable
fun ProfilePage(npub: String) {
    val context = LocalContext.current
    val account = remember {
        val component = (context.applicationContext as MelnenoApp).generatedComponent() as AppComponent
        (component.sessionManagerProvider.get() as SessionManager).currentAccount()
    }
    val pubkey = remember(npub) { runCatching { PublicKey.parse(npub).toHex() }.getOrDefault(npub) }
    val contacts = account.connectivity
    val follows by contacts.contactListFlow().collectAsState()
    LaunchedEffect(contacts) { contacts.load() }
    val profile by produceState<Profile?>(null, pubkey) {
        value = runCatching { account.profileLoader.loadProfiles(listOf(pubkey)).firstOrNull() }.getOrNull()
    }
    val name = profile?.label ?: npub.take(16) + "…"
    var confirmUnfollow by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().padding(16.dp).testTag("profile")) {
        Text(name, style = MaterialTheme.typography.headlineSmall)
        profile?.about?.let { Text(it, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodyMedium) }
        if (pubkey != account.pubkey) {
            val following = follows?.contains(pubkey) == true
            val modifier = Modifier.padding(top = 16.dp).testTag("profile-follow")
            if (following) {
                OutlinedButton({ confirmUnfollow = true }, modifier) { Text(stringResource(R.string.profile_following)) }
            } else {
                Button({ account.runtime.scope.launch { contacts.follow(pubkey) } }, modifier) {
                    Text(stringResource(R.string.profile_follow))
                }
            }
        }
    }
    if (confirmUnfollow) {
        AlertDialog(
            onDismissRequest = { confirmUnfollow = false },
            confirmButton = {
                TextButton({
                    confirmUnfollow = false
                    account.runtime.scope.launch { contacts.unfollow(pubkey) }
                }, Modifier.testTag("profile-unfollow-confirm")) { Text(stringResource(R.string.profile_unfollow_confirm)) }
            },
            title = { Text(stringResource(R.string.profile_unfollow_title, name)) },
        )
    }
}
