/*
 * MainNavGraph's "search?q=" entry (the bottom bar's Search tab opens it without a query): the
 * search view model FeedViewModel2 (its search store SearchViewModel reads the nav argument q)
 * under the parts the tree holds for the screen, arranged plainly: the search bar with its clear
 * button (ScreenContentLambda kind 0, UiActionLambda kind 7), then the results list. An empty query
 * shows the idle state: the recent searches and the suggested accounts (the view model's
 * SearchScreenTypes.RelayManager, followed with one tap). A text query shows the people found
 * (SheetActionHandler kind 10) and the notes (kind 11); a hashtag query its notes, paging back near
 * the end. A pasted npub or note reference opens the profile or the note.
 */
package unnamed

import android.content.Context
import android.text.format.DateUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.melneno.app.MelnenoApp
import com.melneno.app.R
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

@Composable
fun SearchScreen(openNote: (String, String?) -> Unit, openProfile: (String) -> Unit) {
    val context = LocalContext.current
    val model = viewModel { searchViewModel(context, createSavedStateHandle()) }
    val store = model.feedStore
    val state = remember(model) { mutableStateOf(store.state.value) }
    val focus = remember { FocusRequester() }
    LaunchedEffect(model) { store.state.collect { state.value = it } }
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
    val discover by model.relayManager.state.collectAsState()
    val listState = rememberLazyListState()
    // Near the end of a hashtag page (three items before it), the page before is asked for.
    LaunchedEffect(model, listState) {
        snapshotFlow {
            val info = listState.layoutInfo
            info.totalItemsCount > 0 && (info.visibleItemsInfo.lastOrNull()?.index ?: 0) >= info.totalItemsCount - 3
        }.distinctUntilChanged().filter { it }.collect { store.requestHashtagFeed() }
    }
    val bar = remember(model) { ScreenContentLambda(model, focus, state, SEARCH_BAR) }
    Column(Modifier.fillMaxSize()) {
        rememberComposableLambda(SEARCH_BAR_KEY, true, bar).invoke(currentComposer, 0)
        val s = state.value
        LazyColumn(Modifier.weight(1f).testTag("search-list"), listState) {
            if (s.loading) item { SearchSections.loading(0, currentComposer) }
            when (s.mode) {
                SearchMode.IDLE -> if (s.query.isBlank()) {
                    if (s.recent.isNotEmpty()) {
                        item(key = "recent-title") { SearchSections.header(stringResource(R.string.search_recent_title), currentComposer, 0) }
                        items(s.recent, key = { "recent:$it" }) { query ->
                            Row(Modifier.fillMaxWidth().clickable { store.setQuery(query); store.submit() }.padding(horizontal = 16.dp, vertical = 12.dp)) {
                                Text(query, style = MaterialTheme.typography.bodyLarge)
                            }
                        }
                    }
                    section("discover-title", DISCOVER_TITLE)
                    items(discover.suggestions, key = { "suggested:" + it.pubkey }) { suggested ->
                        Row(
                            Modifier.fillMaxWidth().clickable { openProfile(suggested.pubkey) }.padding(start = 16.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(suggested.name, Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
                            val following = suggested.pubkey in discover.following
                            TextButton({ model.relayManager.follow(suggested.pubkey) }, enabled = !following) {
                                Text(stringResource(if (following) R.string.discover_following else R.string.discover_follow))
                            }
                        }
                    }
                }
                SearchMode.TEXT -> {
                    if (s.profiles.isNotEmpty()) section("people-title", PEOPLE_TITLE)
                    items(s.profiles, key = { "person:" + it.pubkey }) { ProfileRow(it, openProfile) }
                    if (s.notes.isNotEmpty()) section("notes-title", NOTES_TITLE)
                    noteRows(s.notes, openNote, openProfile)
                }
                SearchMode.HASHTAG -> {
                    item(key = "hashtag") { SearchSections.header("#" + s.hashtag.orEmpty(), currentComposer, 0) }
                    noteRows(s.notes, openNote, openProfile)
                    if (s.loadingMore) item { SearchSections.loading(0, currentComposer) }
                }
            }
        }
    }
}

/** A section title the tree draws as a SheetActionHandler kind (a lazy item's content). */
private fun LazyListScope.section(key: String, kind: Byte) {
    val title = SheetActionHandler(kind)
    item(key = key) { title.invoke(this, currentComposer, 0) }
}

/** A person found: the name it goes by and the start of its about text; a tap opens the profile. */
@Composable
private fun ProfileRow(profile: Profile, openProfile: (String) -> Unit) {
    Column(Modifier.fillMaxWidth().clickable { openProfile(profile.pubkey) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(profile.label ?: profile.pubkey.take(16), style = MaterialTheme.typography.titleSmall, maxLines = 1)
        profile.about?.let { Text(it, style = MaterialTheme.typography.bodySmall, maxLines = 2, overflow = TextOverflow.Ellipsis) }
    }
}

/** Each note found: its author and age, then its text; a tap opens the note, the author its profile. */
private fun LazyListScope.noteRows(notes: List<NoteHolder>, openNote: (String, String?) -> Unit, openProfile: (String) -> Unit) {
    items(notes, key = { "note:" + it.note.id }) { holder ->
        val note = holder.displayNote()
        val author = holder.profile?.label ?: note.pubkey.take(16)
        Column(Modifier.fillMaxWidth().clickable { openNote(note.id, null) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text(
                author + " · " + DateUtils.getRelativeTimeSpanString(note.createdAt * 1000L),
                Modifier.clickable { openProfile(note.pubkey) }, style = MaterialTheme.typography.titleSmall, maxLines = 1,
            )
            Text(note.text, style = MaterialTheme.typography.bodyMedium, maxLines = 12, overflow = TextOverflow.Ellipsis)
        }
        HorizontalDivider()
    }
}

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
private const val DISCOVER_TITLE: Byte = 9
private const val PEOPLE_TITLE: Byte = 10
private const val NOTES_TITLE: Byte = 11
private const val SEARCH_BAR_KEY = 0x73656172
