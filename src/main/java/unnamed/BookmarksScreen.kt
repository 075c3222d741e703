/*
 * The bottom bar's Bookmarks tab (MainNavGraph's "bookmarks" entry) and the note card's bookmark
 * action. The tab draws the first commit's bookmark rows (BookmarkRowContent's bookmark variant:
 * each note with its card, a note no relay has as its "could not be found" row with a remove
 * button) under the first commit's title (ContentSlotRenderer kind 7). The first commit's host for
 * those rows (NotesViewModel2) stays out, so BookmarkTarget is the rows' host: the account's
 * bookmark list is the first commit's list sync on kind 10003 (ListRepository.bookmarks), its note
 * ids resolved through BookmarkResolver (BookmarkRepository's resolver), and the rows' clicks go
 * through the account's note actions and the list.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.melneno.app.MelnenoApp
import com.melneno.app.R
import com.melneno.nostr.model.Note
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.BookmarkRowParts.BiCallback
import unnamed.BookmarkRowParts.Holder
import unnamed.BookmarkRowParts.ItemScope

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
    fun toggle(context: Context, note: Note, onError: (Any?) -> Unit) = toggle(context, note.id, onError)

    /** [toggle] for the list's entry [id] (a note id). */
    fun toggle(context: Context, id: String, onError: (Any?) -> Unit) {
        val account = runCatching { account(context) }.getOrNull() ?: return
        account.runtime.scope.launch {
            val message = when (account.lists.bookmarks(context.applicationContext).isTagAvailable(id)) {
                SubmitResult.SUCCESS -> return@launch
                SubmitResult.REJECTED -> R.string.bookmark_nip44_unsupported
                else -> R.string.bookmark_failed
            }
            onError(StringResource(message, emptyList<Any>()))
        }
    }
}

/**
 * The bookmark rows' host (BookmarkRowContent's BookmarkTarget): the account's bookmark list as rows
 * ([rows], each entry with its note and its authors' profiles, or none while no relay has it) and
 * the names the cards show for the accounts they mention ([names]); the rows' actions: repost, like
 * and react through the account's note actions, a bookmark taken off the list ([remove]), the
 * card's "more" ([onMore]).
 */
class BookmarkTarget(
    private val context: Context,
    private val account: Account,
    private val onMore: (Note) -> Unit,
    private val onError: (Any?) -> Unit,
) : BookmarkRowParts.Target {
    @JvmField val config = BookmarkRowParts.ScreenConfig()

    private val sync = account.lists.bookmarks(context)
    private val resolver = BookmarkResolver(account.relayManager, MutableStateFlow(BookmarkRefs(emptyList())))
    private val _rows = MutableStateFlow<List<Holder>>(emptyList())
    val rows: StateFlow<List<Holder>> = _rows.asStateFlow()
    private val _names = MutableStateFlow<Map<String, String>>(emptyMap())
    val names: StateFlow<Map<String, String>> = _names.asStateFlow()

    /** Reads the list from the relays, then keeps [rows] to each version of it (in [scope]). */
    fun load(scope: CoroutineScope) {
        scope.launch { sync.refresh(true) }
        scope.launch {
            sync.state.collect { snapshot ->
                val entries = runCatching { resolver.resolveReferences(snapshot.synced.map(::BookmarkRef), true) }.getOrDefault(emptyList())
                val keys = entries.mapNotNull { it.bookmarkItem }.flatMap { listOfNotNull(it.pubkey, it.repostedNote?.pubkey) }.distinct()
                val profiles = runCatching { account.profileLoader.load(keys) }.getOrDefault(emptyMap())
                _names.value = profiles.mapValues { it.value.getLabel() }
                _rows.value = entries.map { entry ->
                    Holder(entry.id, entry.bookmarkItem?.let { BookmarkRowParts.noteUi(it, profiles, it.pubkey == account.pubkey) })
                }
            }
        }
    }

    fun repost(note: Note) = account.eventStore.toggleBookmark(note, onError)

    fun like(note: Note) = account.eventStore.toggleLike(note, onError)

    fun react(note: Note, content: String) = account.eventStore.reactWith(note, content, onError)

    /** Takes the entry [id] off the bookmark list; its row goes with the list's next version. */
    fun remove(id: String) = Bookmarks.toggle(context, id, onError)

    fun more(note: Note) = onMore(note)
}

@Composable
fun BookmarksScreen(openNote: (String, String?) -> Unit, openProfile: (String) -> Unit, navController: NavController) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbar = remember { SnackbarHostState() }
    // The card's tip opens the tip sheet under the list; its share, the system's share sheet.
    val tipping = remember { mutableStateOf<Note?>(null) }
    val sharing = remember { MutableValueState.of(mutableStateOf<Note?>(null)) }
    val target = remember {
        BookmarkTarget(context.applicationContext, Bookmarks.account(context), { note -> openNote(note.id, null) }) { message ->
            scope.launch { snackbar.showSnackbar(resolveText(message as NotificationText, context)) }
        }
    }
    LaunchedEffect(target) { target.load(this) }
    val rows by target.rows.collectAsState()
    val names = target.names.collectAsState()
    (sharing.value as Note?)?.let { note ->
        LaunchedEffect(note) {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, note.text)
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            sharing.value = null
        }
    }
    // The rows' callbacks: a note opens its thread (its id), an author their profile; the reply
    // opens the note's thread, as the feed's card does; a hashtag its search.
    val row = remember(rows, target) {
        val open: (Any?) -> Unit = { id -> openNote(id as String, null) }
        val author: (Any?) -> Unit = { pubkey -> openProfile(pubkey as String) }
        val reply: (Any?) -> Unit = { note -> openNote((note as Note).id, null) }
        val tip: (Any?) -> Unit = { note -> tipping.value = note as Note }
        val hashtag: (Any?) -> Unit = { tag -> LinkNavigator(navController, 1).invoke(tag) }
        val react = object : BiCallback {
            override fun invoke(note: Any?, content: Any?) = target.react(note as Note, content as String)
        }
        BookmarkRowContent(rows, target, open, author, reply, tip, hashtag, react, { _: Any? -> }, names, sharing, 0)
    }
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().testTag("bookmarks")) {
            Box(Modifier.padding(16.dp)) { (ContentSlotRenderer(7.toByte()) as (Composer, Int) -> Any?).invoke(currentComposer, 0) }
            LazyColumn(Modifier.weight(1f).testTag("bookmarks-list")) {
                // As many items as the rows' list holds: the list reads its count later than this
                // composition, when [rows] may have changed already.
                items(row.items.size) { index -> row.invoke(ItemScope.of(this), index, currentComposer, 0) }
            }
            tipping.value?.let { note -> TipSheet.Sheet(note) { tipping.value = null } }
        }
        SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter))
    }
}
