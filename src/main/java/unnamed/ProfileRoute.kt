/*
 * MainNavGraph's "profile/{npub}" entry (LinkNavigator opens it with the profile's npub): the first
 * commit's profile screen, ProfileComposablesKt.FollowListScreen, over its view model
 * (unnamed.profile.ProfileViewModel, made by the entry with the route's npub), with the screen's
 * navigator for its links (FeedList.LocalNavController). Its callbacks: back, a note's thread, a
 * profile, a hashtag's search, a quote; "Edit profile" shows the account's profile editor over the
 * screen; the lists tab's "New list" opens the list editor, the add-to-list sheet's "New list" the
 * editor with the profile as a member (LinkNavigator kind 19).
 */
package unnamed

import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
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
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import com.melneno.app.R
import com.melneno.nostr.model.Note
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rust.nostr.sdk.PublicKey
import unnamed.profile.ProfileViewModel

@Composable
fun ProfileRoute(navController: NavController, openNote: (String, String?) -> Unit, openProfile: (String) -> Unit) {
    var editing by remember { mutableStateOf(false) }
    val none: (Any?) -> Unit = remember { { _: Any? -> } }
    CompositionLocalProvider(FeedList.LocalNavController provides navController) {
        ProfileComposablesKt.FollowListScreen(
            clock { navController.popBackStack() },
            { target: Any? -> if (target is Note) openNote(target.id, null) else if (target is String) openNote(target, null) },
            none, none, { pubkey: Any? -> openProfile(pubkey as String) }, { _: Any?, _: Any? -> },
            { tag: Any? -> LinkNavigator(navController, 1).invoke(tag) }, none, clock { editing = true }, none,
            { id: Any? -> LinkNavigator(navController, 17).invoke(id) },
            clock { navController.navigate(ListEditRoute.buildListEditUri(null, null, 3)) },
            { pubkey: Any? -> LinkNavigator(navController, 19).invoke(pubkey) }, none, null, currentComposer, 0,
        )
    }
    if (editing) {
        // The screen's view model (the entry's), whose profile is read again once the editor is done.
        val owner = LocalViewModelStoreOwner.current!!
        val viewModel = ComposeHelpers.viewModel(ProfileViewModel::class, owner, AnimationHelper.defaultFactory(owner, currentComposer),
            (owner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras, currentComposer)
        ProfileEditorSheet(viewModel.account) { editing = false; viewModel.feed.reloadProfile() }
    }
}

/** The account's profile editor over the profile screen, closed once saved or dismissed. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ProfileEditorSheet(account: Account, done: () -> Unit) {
    ModalBottomSheet(done, Modifier.testTag("profile-edit-sheet")) { ProfileEditor(account, done) }
}

/**
 * The account's profile editor ("Edit profile"): one field for each key of a profile
 * (ProfileParser.PROFILE_KEYS) over its newest metadata (kind 0), published merged into that
 * metadata (ProfileParser.mergeProfileJson keeps the keys it doesn't edit; a cleared field drops its key).
 */
@Composable
private fun ProfileEditor(account: Account, done: () -> Unit) {
    val context = LocalContext.current
    val filter = remember { rust.nostr.sdk.Filter().kind(rust.nostr.sdk.Kind(0u)).author(PublicKey.parse(account.pubkey)).limit(1u) }
    val json by produceState<String?>(null) {
        value = runCatching {
            account.relayManager.fetchEvents(filter, java.time.Duration.ofSeconds(8))
            account.relayManager.fetchLatestEvent(filter).firstOrNull()?.content()
        }.fold({ it.orEmpty() }, {
            if (it is CancellationException) throw it
            Toast.makeText(context, R.string.profile_error_load, Toast.LENGTH_LONG).show()
            done()
            null
        })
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
                val result = runCatching { account.relayManager.publishEvent(rust.nostr.sdk.EventBuilder(rust.nostr.sdk.Kind(0u), content)) }
                withContext(Dispatchers.Main) {
                    if (result.getOrNull()?.hasSuccessRelays() == true) done()
                    else Toast.makeText(context, R.string.error_send_failed, Toast.LENGTH_LONG).show()
                }
            }
        }, Modifier.padding(top = 8.dp).testTag("profile-edit-save")) { Text(stringResource(R.string.action_done)) }
    }
}
