/*
 * MainNavGraph's "feed" entry: the home feed's FeedContent over the session the shell holds. The
 * home feed's view model is made per session (its controller loads the notes of the accounts the
 * session follows); the follow count comes from the session's feed ([FeedRepository.follows]); the
 * screen's snackbar, bar state, list options and hint states are kept here. The view model's
 * requests open the shell's routes through its navigation callbacks, each only once the graph has
 * a route for it; the cards' hashtag and media taps open theirs on [navController] (FeedList).
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FloatingActionButton
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import com.melneno.app.R
import unnamed.FeedScreenTypes.FeedEvent
import unnamed.FeedScreenTypes.FeedViewModel
import unnamed.FeedScreenTypes.de2
import unnamed.FeedScreenTypes.xj4

@Composable
fun FeedRoute(
    session: Settings2,
    navController: NavController,
    openNote: (String, String?) -> Unit,
    openProfile: (String) -> Unit,
) {
    val model = viewModel(key = "feed:" + session.accountId) { FeedViewModel(session.session) }
    val snackbar = remember { SnackbarHostState() }
    val bars = remember { de2() }
    val options = remember { xj4() }
    // The suggestions card stays hidden: nothing in the build fills its list (SuggestedFollow) and
    // the hint store is not in the build, so there is no dismissal to keep.
    val hintVisible = rememberSaveable { mutableStateOf(false) }
    val showAll = rememberSaveable { mutableStateOf(false) }
    val suggestions = remember { mutableStateOf<List<SuggestedFollow>?>(null) }
    val scrollRequest = rememberSaveable { mutableStateOf(false) }
    val follows = session.session.feed.follows.collectAsState()
    val followCount = remember(follows) { derivedStateOf { follows.value?.size } }
    val context = LocalContext.current
    LaunchedEffect(model, navController) {
        model.actionEvents.events.collect { event ->
            when (event) {
                is FeedEvent.OpenNote -> if (navController.hasRoute("thread/")) openNote(event.id, null)
                is FeedEvent.OpenProfile -> if (navController.hasRoute("profile/")) openProfile(event.pubkey)
                is FeedEvent.OpenList -> if (navController.hasRoute("list/")) navController.navigate("list/" + Uri.encode(event.address.toString()))
                FeedEvent.OpenDiscover -> if (navController.hasRoute("search")) navController.navigate("search")
                is FeedEvent.Failed -> snackbar.showSnackbar(context.getString(R.string.error_send_failed))
            }
        }
    }
    // The link to the discover section (FeedContent offers it while few are followed)
    // shows only while the section has something to suggest: the follow packs on the account's
    // relays, loaded as the Search tab's discover loads them (SearchScreenTypes.RelayManager over the
    // first commit's SuggestionsLoader); with none there is no section, and nothing is drawn.
    val discover = remember(model) {
        runCatching { Bookmarks.account(context) }.getOrNull()?.let { a ->
            SearchScreenTypes.RelayManager(a.relayManager, a.noteRepository, a.connectivity, a.pubkey, a.keys, model.viewModelScope, a.runtime.scope)
                .also { it.start() }
        }
    }
    val suggesting = remember(discover) { discover?.state?.map { it.sections.isNotEmpty() } ?: flowOf(false) }.collectAsState(false)
    val content = remember(model) {
        FeedContent(
            FeedSource.Home, model, model.mainController, options, snackbar, bars, hintVisible, showAll,
            { pubkey: String -> model.follow(pubkey) }, { pubkeys: List<String> -> model.followAll(pubkeys) },
            suggestions, {}, scrollRequest, followCount,
        )
    }
    // The feed's header (PinnedListContent: relays, settings gear, Tor banner, pinned lists) above the list
    FeedWithHeader(session, navController, openProfile) {
        CompositionLocalProvider(FeedList.LocalNavController provides navController, FeedList.LocalSuggesting provides suggesting.value) { rememberComposableLambda(FEED_KEY, true, content).invoke(currentComposer, 0) }
        SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter))
        // The new-note button, ContentSlotRenderer kind 24's icon; no first-commit feed
        // screen places it, so it floats over the feed's end corner. It opens the composer.
        FloatingActionButton({ navController.navigate("compose") }, Modifier.align(Alignment.BottomEnd).padding(16.dp).testTag("feed-new-note")) {
            @Suppress("UNCHECKED_CAST")
            (ContentSlotRenderer(24.toByte()) as (Composer, Int) -> Any?).invoke(currentComposer, 0)
        }
    }
}

/** Whether the graph has a destination whose route starts with [prefix]. */
private fun NavController.hasRoute(prefix: String): Boolean = graph.any { it.route?.startsWith(prefix) == true }

private const val FEED_KEY = 0x66656564
