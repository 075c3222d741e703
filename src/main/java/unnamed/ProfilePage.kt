/*
 * MainNavGraph's "profile/{npub}" entry (LinkNavigator opens it with the profile's npub): the
 * plainest profile screen the first commit's profile parts imply while its own profile screen
 * (ProfileComposablesKt) stays out: the profile's name and about text, its following and followers
 * (the follows route, [openFollows]), the people lists it made (each opens its list); for the
 * account's own profile "Edit profile" (its metadata, kind 0), and for another account "Add to list"
 * (a new list with it, [addToList]) and
 * the follow button ("Follow", "Following") over the account's contact list (FollowSync, kind 3),
 * unfollowing after the confirmation its strings name. A follow goes out on the account's scope,
 * so it finishes after the screen is gone.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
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
import com.melneno.nostr.model.ListAddress
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rust.nostr.sdk.PublicKey

@Composable
fun ProfilePage(
    npub: String, openFollows: (String, Boolean) -> Unit, openList: (ListAddress) -> Unit, addToList: (String) -> Unit,
) {
    val context = LocalContext.current
    val account = remember {
        val component = (context.applicationContext as MelnenoApp).generatedComponent() as AppComponent
        (component.sessionManagerProvider.get() as SessionManager).currentAccount()
    }
    val pubkey = remember(npub) { runCatching { PublicKey.parse(npub).toHex() }.getOrDefault(npub) }
    val contacts = account.connectivity
    val follows by contacts.contactListFlow().collectAsState()
    LaunchedEffect(contacts) { contacts.load() }
    var editing by remember { mutableStateOf(false) }
    var edits by remember { mutableStateOf(0) }
    val profile by produceState<Profile?>(null, pubkey, edits) {
        value = runCatching { account.profileLoader.loadProfiles(listOf(pubkey)).firstOrNull() }.getOrNull()
    }
    val lists by produceState<List<FeedRequest>?>(null, pubkey) {
        // The profile's lists are read from the engine's relays into the local store first: the
        // repository asks the pool's relays as the account view found them (Account.relayList),
        // which are none until a relay was renewed, and serves the account's own from its state.
        runCatching {
            val filter = rust.nostr.sdk.Filter().kind(rust.nostr.sdk.Kind(30000u)).author(PublicKey.parse(pubkey))
            account.relayManager.sync(filter, account.relayManager.currentRelayUrls(), java.time.Duration.ofSeconds(8))
            if (pubkey == account.pubkey) account.eventRepository.refreshLists()
        }
        value = runCatching { account.eventRepository.fetchAuthorList(pubkey) }.getOrDefault(emptyList())
    }
    val name = profile?.label ?: npub.take(16) + "…"
    var confirmUnfollow by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().padding(16.dp).testTag("profile")) {
        Text(name, style = MaterialTheme.typography.headlineSmall)
        profile?.about?.let { Text(it, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodyMedium) }
        Row(Modifier.padding(top = 8.dp)) {
            TextButton({ openFollows(pubkey, false) }, Modifier.testTag("profile-following")) { Text(stringResource(R.string.profile_following)) }
            TextButton({ openFollows(pubkey, true) }, Modifier.testTag("profile-followers")) { Text(stringResource(R.string.follows_tab_followers)) }
        }
        if (pubkey == account.pubkey) {
            TextButton({ editing = true }, Modifier.testTag("profile-edit")) { Text(stringResource(R.string.profile_edit)) }
            if (editing) ProfileEditor(account) { editing = false; edits++ }
        } else {
            TextButton({ addToList(pubkey) }, Modifier.testTag("profile-add-to-list")) { Text(stringResource(R.string.profile_menu_lists)) }
        }
        lists?.let { found ->
            if (found.isEmpty()) {
                Text(stringResource(if (pubkey == account.pubkey) R.string.lists_empty_own else R.string.lists_empty_other), Modifier.padding(top = 8.dp))
            }
            for (list in found) {
                TextButton({ openList(list.address) }, Modifier.testTag("profile-list-" + list.address.identifier)) {
                    Text(list.name.ifBlank { stringResource(R.string.list_untitled) })
                }
            }
        }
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

/**
 * The account's profile editor ("Edit profile"): one field for each key of a profile
 * (ProfileParser.PROFILE_KEYS) over its newest metadata (kind 0), published merged into that
 * metadata (ProfileParser.mergeProfileJson keeps the keys it doesn't edit; a cleared field drops its key).
 */
@Composable
private fun ProfileEditor(account: Account, done: () -> Unit) {
    val filter = remember { rust.nostr.sdk.Filter().kind(rust.nostr.sdk.Kind(0u)).author(PublicKey.parse(account.pubkey)).limit(1u) }
    val json by produceState<String?>(null) {
        value = runCatching {
            account.relayManager.fetchEvents(filter, java.time.Duration.ofSeconds(8))
            account.relayManager.fetchLatestEvent(filter).firstOrNull()?.content()
        }.getOrNull().orEmpty()
    }
    val current = json ?: return
    val fields = remember(current) {
        val saved = ProfileParser.getProfileFields(current.ifEmpty { null })
        (ProfileParser.PROFILE_KEYS as List<String>).associateWith { key -> mutableStateOf(saved[key] as? String ?: "") }
    }
    Column(Modifier.padding(top = 8.dp).testTag("profile-editor")) {
        for ((key, value) in fields) {
            OutlinedTextField(value.value, { value.value = it }, Modifier.fillMaxWidth().testTag("profile-edit-$key"), label = { Text(key) })
        }
        Button({
            val content = ProfileParser.mergeProfileJson(current.ifEmpty { null }, fields.mapValues { it.value.value })
            account.runtime.scope.launch {
                runCatching { account.relayManager.publishEvent(rust.nostr.sdk.EventBuilder(rust.nostr.sdk.Kind(0u), content)) }
                withContext(Dispatchers.Main) { done() }
            }
        }, Modifier.padding(top = 8.dp).testTag("profile-edit-save")) { Text(stringResource(R.string.action_done)) }
    }
}
