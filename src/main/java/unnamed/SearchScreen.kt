/*
 * MainNavGraph's "search?q=" entry (the bottom bar's Search tab opens it without a query): the
 * search view model FeedViewModel2 (its search store SearchViewModel reads the nav argument q)
 * under the first commit's search bar and clear button (ScreenContentLambda kind 0,
 * UiActionLambda kind 7) and its search list (SearchListComposable over DiscoverContent). An empty
 * query shows the idle state: the recent searches and the discover sections (the view model's
 * SearchScreenTypes.RelayManager). A text query shows the people found and the notes, a hashtag or
 * cashtag its notes, paging back at the end; a search that found nothing says so. A pasted npub or
 * note reference opens the profile or the note.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.melneno.app.MelnenoApp
import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile

@Composable
fun SearchScreen(openNote: (String, String?) -> Unit, openProfile: (String) -> Unit, navController: NavController) {
    val context = LocalContext.current
    val model = viewModel { searchViewModel(context, createSavedStateHandle()) }
    val store = model.feedStore
    val state = remember(model) { mutableStateOf<Any?>(store.state.value) }
    val discover = remember(model) { mutableStateOf<Any?>(model.relayManager.state.value) }
    val names = remember(model) { mutableStateOf<Map<String, String>>(emptyMap()) }
    val sheetNote = remember(model) { mutableStateOf<Any?>(null) }
    val focus = remember { FocusRequester() }
    LaunchedEffect(model) {
        store.state.collect { s ->
            state.value = s
            names.value = s.notes.flatMap { listOfNotNull(it.profile, it.authorProfile) }.associate { it.pubkey to labelOf(it) }
        }
    }
    LaunchedEffect(model) { model.relayManager.state.collect { discover.value = it } }
    LaunchedEffect(model) {
        store.eventFlow.collect { event ->
            // Handled once: the flow replays its last event to the next collector.
            store.eventFlow.resetReplayCache()
            when (event) {
                is OpenHandleEvent -> openProfile(event.value)
                is OpenOtherEvent -> openNote(event.value, null)
            }
        }
    }
    val account = remember { runCatching { Bookmarks.account(context) }.getOrNull() }
    val onError: (Any?) -> Unit = remember { { _: Any? -> } }
    val listState = rememberLazyListState()
    val list = remember(model) {
        SearchListComposable(
            listState, model, state,
            { navController.navigate("settings/" + SettingsPage.RELAYS.o) },
            discover,
            { section: Any? -> navController.navigate("list/" + android.net.Uri.encode((section as SuggestionSection).topic.address.toString())) },
            { pubkey: Any? -> openProfile(pubkey as String) },
            { note: Any? -> openNote(if (note is Note) note.id else note as String, null) },
            { note: Any? -> Bookmarks.toggle(context, note as Note, onError) },
            { _: Any? -> },
            { note: Any?, symbol: Any? -> account?.eventStore?.reactWith(note as Note, symbol as String, onError) },
            { note: Any? -> account?.eventStore?.toggleLike(note as Note, onError) },
            { tag: Any? -> store.setQuery(RichTextParser.withHashPrefix(tag as String)); store.submit() },
            names, sheetNote,
        )
    }
    val bar = remember(model) { ScreenContentLambda(model, focus, state, SEARCH_BAR) }
    Column(Modifier.fillMaxSize()) {
        rememberComposableLambda(SEARCH_BAR_KEY, true, bar).invoke(currentComposer, 0)
        Column(Modifier.weight(1f)) {
            (list as Function3<Any?, Any?, Any?, Any?>).invoke(PaddingValues(0.dp), currentComposer, 0)
        }
    }
}

private fun labelOf(profile: Profile): String = profile.label ?: Profile.shortenKey(profile.pubkey)

/**
 * The search view model as the app's graph makes it for a screen: the session manager, the
 * account's tip factory, the search relays, the recent searches and the entry's saved state (the
 * nav argument q).
 */
private fun searchViewModel(context: Context, navArgs: androidx.lifecycle.SavedStateHandle): FeedViewModel2 {
    val component = (context.applicationContext as MelnenoApp).generatedComponent() as AppComponent
    val sessions = component.sessionManagerProvider.get() as SessionManager
    return FeedViewModel2(
        sessions, TipBindings.forAccount(sessions.currentAccount(), component),
        component.relayConfig3Provider.get() as RelayConfig3,
        SearchHistory(component.recentSearchesProvider.get() as RecentSearches), navArgs,
    )
}

private const val SEARCH_BAR: Byte = 0
private const val SEARCH_BAR_KEY = 0x73656172
