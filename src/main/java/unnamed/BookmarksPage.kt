/*
 * The bottom bar's Bookmarks tab (MainNavGraph's "bookmarks" entry) and the note card's bookmark
 * action: the plainest page the first commit's bookmark parts imply while its own bookmark screen
 * (BookmarkListItem, BookmarkRowContent over NotesViewModel2) stays out. The account's bookmark
 * list is the first commit's list sync on kind 10003 (ListRepository.bookmarks); the page resolves
 * its note ids through BookmarkResolver (BookmarkRepository's resolver) and draws, under the first
 * commit's title (ContentSlotRenderer kind 7), each note with
 * the first commit's card, a note no relay has as its "could not be found" row.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melneno.app.MelnenoApp
import com.melneno.app.R
import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

object Bookmarks {
    /** The logged-in account (the app graph's session manager's). */
    fun account(context: Context): Account {
        val component = (context.applicationContext as MelnenoApp).generatedComponent() as AppComponent
        return (component.sessionManagerProvider.get() as SessionManager).currentAccount()
    }

    /**
     * The card's bookmark action: adds [note] to the account's bookmark list, or takes it off when
     * it is there; a refusal to encrypt the list's private part or a failed send goes to [onError].
     */
    fun toggle(context: Context, note: Note, onError: (Any?) -> Unit) {
        val account = runCatching { account(context) }.getOrNull() ?: return
        account.runtime.scope.launch {
            val message = when (account.lists.bookmarks(context.applicationContext).isTagAvailable(note.id)) {
                SubmitResult.SUCCESS -> return@launch
                SubmitResult.REJECTED -> R.string.bookmark_nip44_unsupported
                else -> R.string.bookmark_failed
            }
            onError(StringResource(message, emptyList<Any>()))
        }
    }
}

@Composable
fun BookmarksPage(openNote: (String, String?) -> Unit, openProfile: (String) -> Unit) {
    val context = LocalContext.current
    val account = remember { Bookmarks.account(context) }
    val sync = remember(account) { account.lists.bookmarks(context.applicationContext) }
    val snapshot by sync.state.collectAsState()
    LaunchedEffect(sync) { sync.refresh(true) }
    val resolver = remember(account) { BookmarkResolver(account.relayManager, MutableStateFlow(BookmarkRefs(emptyList()))) }
    val entries by produceState<List<BookmarkEntry>>(emptyList(), snapshot.synced) {
        value = runCatching { resolver.resolveReferences(snapshot.synced.map(::BookmarkRef), true) }.getOrDefault(emptyList())
    }
    val profiles by produceState<Map<String, Profile>>(emptyMap(), entries) {
        val keys = entries.mapNotNull { it.bookmarkItem }.flatMap { listOfNotNull(it.pubkey, it.repostedNote?.pubkey) }.distinct()
        value = runCatching { account.profileLoader.load(keys) }.getOrDefault(emptyMap())
    }
    val names = remember(profiles) { profiles.mapValues { it.value.getLabel() } }
    val none = remember { {} }
    Column(Modifier.fillMaxSize().testTag("bookmarks")) {
        // The first commit's title for the bookmarks screen (ContentSlotRenderer kind 7).
        Box(Modifier.padding(16.dp)) { (ContentSlotRenderer(7.toByte()) as (Composer, Int) -> Any?).invoke(currentComposer, 0) }
        LazyColumn(Modifier.fillMaxSize().testTag("bookmarks-list")) {
            items(entries, key = { it.id }) { entry ->
                val note = entry.bookmarkItem
                if (note == null) {
                    Text(stringResource(R.string.bookmarks_missing, entry.id.take(8)), Modifier.fillMaxWidth().padding(16.dp))
                } else {
                    val shown = note.repostedNote ?: note
                    val item = NoteItem(note, profileOf(profiles, note.pubkey), note.repostedNote?.let { profileOf(profiles, it.pubkey) })
                    CollectionsBuilderKt.NoteListItem(
                        item, { openNote(shown.id, null) }, { pubkey: String -> openProfile(pubkey) }, none, none, none, none,
                        { Bookmarks.toggle(context, shown) { } }, none, none, { _: Any? -> }, { id: String -> openNote(id, null) },
                        { _: Note, _: String -> }, { _: Any? -> },
                        names, headerState, true, true, false, true, false, false, null, currentComposer, 0, 0, 0, CARD_DEFAULTS,
                    )
                }
                HorizontalDivider()
            }
        }
    }
}

/** A known profile, or a blank one under the key (the card shows the short npub for it). */
private fun profileOf(profiles: Map<String, Profile>, pubkey: String): Profile =
    profiles[pubkey] ?: Profile(pubkey, null, null, null, null, null, null, null)

/** NoteListItem's defaults mask: truncate, detailed, showReplyContext, lineAbove and lineBelow take their defaults. */
private const val CARD_DEFAULTS = 0x3e0000

private val headerState = vj4()
