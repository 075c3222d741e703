/*
 * A feed's list of notes (FeedContent's and the list screen's note feed), Java-callable with the
 * composer: the controller's notes newest first in [listState], pulled down to load the newest
 * page again and paging back near its end; notes that came in above the top wait behind a pill
 * that shows them on a tap; the header items the caller adds ([onItem], the discover hint, when
 * [showHint]); a link to the discover section ([openDiscover]) where the caller offers one and
 * the section has something to suggest ([LocalSuggesting]);
 * [emptyMessage] once a load found no notes; the controller's messages on [snackbarHostState].
 * Scrolling moves the shell's bars ([bars]). Each note is drawn by the first commit's card
 * (CollectionsBuilderKt.NoteListItem) with its authors' profiles; a tap opens the note, the card's
 * action row (the first commit's, NoteSheetsKt) likes, reposts and reacts through the account's
 * note actions and shows the counts the feed asks for as notes come in, its pictures and videos
 * show under it (NoteMediaComposables), a hashtag, a picture or a video opens its route on the
 * screen's navigator ([LocalNavController], where the graph has the route), its tips chip (the
 * receipts the account's feed tip watcher reads for the notes shown) opens the tippers sheet, and
 * its "more" button opens the first commit's note menu (ListScreenContent id 1: copy the note's id
 * or its text, mute the author, delete an own note after a confirmation; [actions]).
 */
package unnamed

import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavController
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melneno.app.R
import com.melneno.app.MelnenoApp
import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import unnamed.FeedScreenTypes.NoteActions
import unnamed.FeedScreenTypes.de2
import unnamed.FeedScreenTypes.xj4

object FeedList {
    /** The navigator a card's hashtag and media taps open their routes on (FeedRoute gives it); none where not given. */
    val LocalNavController = staticCompositionLocalOf<NavController?> { null }

    /**
     * Whether the discover section has something to suggest (FeedRoute gives it: a follow pack on
     * the account's relays); the link to it ([openDiscover]) is drawn only then. None where not given.
     */
    val LocalSuggesting = compositionLocalOf { false }

    /**
     * Bits 7 to 10 of [defaults] leave onItem, showHint, hintTag and openDiscover at their defaults
     * (none, false, none, none), as the list screen calls it.
     */
    @JvmStatic
    fun show(
        controller: NoteController, listState: LazyListState, actions: NoteActions, options: xj4, emptyMessage: String,
        snackbarHostState: SnackbarHostState, bars: de2, onItem: ((LazyListScope) -> Unit)?, showHint: Boolean, hintTag: String?,
        openDiscover: (() -> Unit)?, composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        Content(
            controller, listState, actions, options, emptyMessage, snackbarHostState, bars,
            onItem.takeIf { given(7) }, showHint && given(8), hintTag.takeIf { given(9) }, openDiscover.takeIf { given(10) },
        )
    }

    @Composable
    private fun Content(
        controller: NoteController, listState: LazyListState, actions: NoteActions, options: xj4, emptyMessage: String,
        snackbarHostState: SnackbarHostState, bars: de2, onItem: ((LazyListScope) -> Unit)?, showHint: Boolean, hintTag: String?,
        openDiscover: (() -> Unit)?,
    ) {
        val page by controller.notes.collectAsState()
        val context = LocalContext.current
        LaunchedEffect(controller) {
            controller.messages.collect { snackbarHostState.showSnackbar(context.getString(it)) }
        }
        // The cards' authors' profiles, from the profile store the shell provides (asked for as
        // notes come in), and the account's note actions for likes, reposts and reactions.
        val store = (AndroidIcons2.LocalProfileRepository.current as? ProfileRepository2)?.fetcher
        val fetched by (store?.profilesFlow ?: remember { MutableStateFlow(emptyMap()) }).collectAsState()
        // While the page shows the last start's notes, their authors' profiles come from the snapshot too.
        val profiles = remember(fetched, page.restored) { page.restored?.let { it + fetched } ?: fetched }
        LaunchedEffect(store, page.notes) {
            // The authors and the accounts the notes mention (their names stand for the mentions)
            // that the store doesn't hold yet, the snapshot's authors too (a session's store starts
            // empty, and the snapshot's names go once the relays' notes replace it): those the
            // client's database holds come in at once, the others once fetched.
            val keys = page.notes.flatMap { listOfNotNull(it.pubkey, it.repostedNote?.pubkey) + (it.repostedNote ?: it).mentions }
                .distinct().filter { it !in fetched }
            if (keys.isNotEmpty()) store?.run { fetchCachedProfiles(keys); enqueueKeys(ArrayList(keys)) }
        }
        val names = remember(profiles) { profiles.mapValues { it.value.getLabel() } }
        val account = remember(controller) { accountActions(context, controller.ownPubkey) }
        // The notes' tips (the account's feed tip watcher) for the cards' tips chips, which open the tippers sheet.
        val feedTips = remember(controller) {
            runCatching { Bookmarks.account(context) }.getOrNull()?.takeIf { it.pubkey == controller.ownPubkey }
                ?.let { NoteCardState.feedTips(it, (context.applicationContext as MelnenoApp).generatedComponent() as AppComponent) }
        }
        var tippersNote by remember { mutableStateOf<Note?>(null) }
        val received = (feedTips?.watcher?.received ?: remember { MutableStateFlow(emptyMap()) }).collectAsState()
        val cardTips = remember(feedTips, received) { feedTips?.let { CardTips(received) { note -> tippersNote = note } } }
        // Read again as the account's own tips change (TipArrivals marks one delivered once its receipt came).
        val ownTips by remember(feedTips) {
            val graph = (context.applicationContext as MelnenoApp).generatedComponent() as AppComponent
            (graph.tipsPendingStoreProvider.get() as TipsPendingStore).tipsPending
                .map { tips -> tips.filter { it.ownerPubkey == controller.ownPubkey }.map { it.id to it.deliveredAt } }
        }.collectAsState(emptyList())
        LaunchedEffect(feedTips, page.notes, ownTips) { feedTips?.watcher?.watch(page.notes) }
        // The cards' counts (replies, reposts, reactions) and the account's own likes and reposts
        // of the notes shown, asked of the relays as notes come in (NoteCardState reads them).
        LaunchedEffect(page.notes) {
            val ids = page.notes.map { it.repostedNote?.id ?: it.id }.distinct()
            val session = runCatching { Bookmarks.account(context) }.getOrNull()?.takeIf { it.pubkey == controller.ownPubkey }
            if (ids.isNotEmpty() && session != null) {
                session.noteCounts.refreshMetadata(ids, false, false)
                session.eventStore.fetcher.request(ids)
            }
        }
        val scope = rememberCoroutineScope()
        val onError: (Any?) -> Unit = remember(snackbarHostState) {
            { message -> scope.launch { snackbarHostState.showSnackbar(resolveText(message as NotificationText, context)) } }
        }
        // Notes above the top are asked for while the list shows; the first notes are kept for the next start.
        LaunchedEffect(controller) { controller.watchNewer() }
        LaunchedEffect(page.notes, fetched) { controller.saveSnapshot(fetched) }
        // Near the end of what is loaded (five items before it), the page before is asked for.
        LaunchedEffect(controller, listState) {
            snapshotFlow {
                val info = listState.layoutInfo
                info.totalItemsCount > 0 && (info.visibleItemsInfo.lastOrNull()?.index ?: 0) >= info.totalItemsCount - 5
            }.distinctUntilChanged().filter { it }.collect { controller.loadOlder() }
        }
        CompositionLocalProvider(NoteCardState.LocalTips provides cardTips) { PullToRefreshBox(
            isRefreshing = page.refreshing,
            onRefresh = controller::refresh,
            modifier = Modifier.fillMaxSize().nestedScroll(bars.connection),
        ) {
            val suggesting = LocalSuggesting.current
            // While the hint shows, the list carries the hint's tag.
            LazyColumn(Modifier.fillMaxSize().testTag(hintTag ?: "feed-list"), listState, options.contentPadding) {
                if (showHint && onItem != null) onItem(this)
                if (page.newer.isNotEmpty()) {
                    item(key = "feed-new-notes") {
                        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                            Button(
                                { controller.showNewer(); scope.launch { listState.scrollToItem(0) } },
                                Modifier.padding(8.dp).testTag("feed-new-notes"),
                            ) { Text(stringResource(R.string.feed_new_notes, page.newer.size)) }
                        }
                    }
                }
                if (openDiscover != null && suggesting) {
                    item(key = "discover-link") {
                        TextButton(openDiscover, Modifier.padding(horizontal = 8.dp)) { Text(stringResource(R.string.discover_title)) }
                    }
                }
                if (page.loaded && page.notes.isEmpty()) {
                    item(key = "feed-empty") {
                        Text(emptyMessage, Modifier.fillMaxWidth().padding(32.dp).testTag("feed-empty"), textAlign = TextAlign.Center)
                    }
                }
                items(page.notes, key = { it.id }) { note ->
                    FeedCard(note, profiles, names, controller, actions, account, onError)
                    HorizontalDivider()
                }
                if (page.loading && !page.refreshing) {
                    item(key = "feed-loading") {
                        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                    }
                }
            }
        } }
        val shownTippers = tippersNote
        if (shownTippers != null && feedTips != null) {
            val load = remember(feedTips) {
                SuspendMethodRef(2, feedTips.tippers, TipService::class.java, "tippers", "tippers(Lcom/melneno/nostr/model/Note;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 15)
            }
            TipperSheets.show(shownTippers, load, { tippersNote = null }, currentComposer, 0)
        }
    }

    /**
     * One note with the feed's card (FeedCard), for screens that lay out their own lists of notes
     * (the profile's tabs): its authors' profiles from the shell's profile store, the account's note
     * actions, the note sheet's delete and mute through [controller].
     */
    @Composable
    fun NoteCard(note: Note, controller: NoteController, actions: NoteActions) {
        val context = LocalContext.current
        val store = (AndroidIcons2.LocalProfileRepository.current as? ProfileRepository2)?.fetcher
        val profiles by (store?.profilesFlow ?: remember { MutableStateFlow(emptyMap()) }).collectAsState()
        LaunchedEffect(store, note.id) {
            val keys = listOfNotNull(note.pubkey, note.repostedNote?.pubkey).distinct().filter { it !in profiles }
            if (keys.isNotEmpty()) store?.enqueueKeys(ArrayList(keys))
        }
        val names = remember(profiles) { profiles.mapValues { it.value.getLabel() } }
        val account = remember(controller) { accountActions(context, controller.ownPubkey) }
        val scope = rememberCoroutineScope()
        FeedCard(note, profiles, names, controller, actions, account) { message ->
            scope.launch { Toast.makeText(context, resolveText(message as NotificationText, context), Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * One note through the first commit's card (CollectionsBuilderKt.NoteListItem, its row layout):
     * the note with its author's profile and, for a repost, the reposted author's. Like, repost and
     * reactions go out through the account's note actions ([account]), whose failures show on the
     * snackbar (a toast on the profile's tabs); the card's "more" button opens the note's menu under it ([NoteMenu]).
     */
    @Composable
    private fun FeedCard(
        note: Note, profiles: Map<String, Profile>, names: Map<String, String>, controller: NoteController,
        actions: NoteActions, account: unnamed.NoteActions?, onError: (Any?) -> Unit,
    ) {
        val shown = note.repostedNote ?: note
        val item = NoteItem(note, profileOf(profiles, note.pubkey), note.repostedNote?.let { profileOf(profiles, it.pubkey) })
        val menuOpen = rememberSaveable(note.id) { mutableStateOf(false) }
        // The card's tip button opens the tip sheet under the card.
        var tipOpen by rememberSaveable(note.id + ":tip") { mutableStateOf(false) }
        val openTip = remember { { tipOpen = !tipOpen } }
        val none = remember { {} }
        val context = LocalContext.current
        val nav = LocalNavController.current
        // The first commit's navigators: a tag's search (LinkNavigator 1), a picture in the viewer
        // (RouteNavigationLambda 3), a video (RouteNavigator 7); each once the graph has the route.
        fun open(prefix: String, go: (NavController) -> Unit) {
            nav?.takeIf { it.graph.any { destination -> destination.route?.startsWith(prefix) == true } }?.let(go)
        }
        Column {
            CollectionsBuilderKt.NoteListItem(
                item, { actions.onOpen(shown) }, { pubkey: String -> actions.onAuthor(pubkey) }, { actions.onOpen(shown) },
                { account?.toggleBookmark(shown, onError) }, { account?.toggleLike(shown, onError) }, openTip,
                // The card's bookmark goes to the account's bookmark list (kind 10003).
                { Bookmarks.toggle(context, shown, onError) }, { share(context, shown) },
                { menuOpen.value = !menuOpen.value }, { tag: String -> open("search") { LinkNavigator(it, 1).invoke(tag) } }, { id: String -> actions.openId(id) },
                { target: Note, symbol: String -> account?.reactWith(target, symbol, onError) }, { _: Any? -> },
                names, headerState, true, true, false, true, false, false, null, currentComposer, 0, 0, 0, CARD_DEFAULTS,
            )
            Box(Modifier.padding(start = 56.dp, end = 16.dp)) {
                NoteMediaComposables.renderNoteMedia(
                    shown, { index: Int -> open("media/") { RouteNavigationLambda(it, 3).invoke(shown.id, index) } },
                    { url: String -> open("video") { RouteNavigator(it, 7).invoke(url) } }, false, currentComposer, 0, 0,
                )
            }
            NoteMenu(shown, profileOf(profiles, shown.pubkey).getLabel(), controller.ownPubkey, actions, menuOpen)
            if (tipOpen) TipSheet.Sheet(shown) { tipOpen = false }
        }
    }

    /**
     * The note's menu from its card's "more" button ([expanded]), at the card's end: the first
     * commit's note menu (ListScreenContent id 1: copy the note's id, "note1...", or its text, each
     * saying "Copied"; mute another account's note's author; delete an own note), and the delete's
     * confirmation, whose labels are ActionButtonContent kinds 20 and 21. The thread's rows open
     * the same menu (ThreadCards.card).
     */
    @Composable
    fun NoteMenu(note: Note, authorLabel: String, ownPubkey: String, actions: NoteActions, expanded: MutableState<Boolean>) {
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        val confirmDelete = remember { mutableStateOf(false) }
        val copied = stringResource(R.string.note_copied)
        val id = note.id.take(8)
        Box(Modifier.fillMaxWidth().wrapContentSize(Alignment.TopEnd)) {
            DropdownMenu(expanded.value, { expanded.value = false }, Modifier.testTag("note-menu-items-$id")) {
                ListScreenContent(
                    scope, actions, note, context, copied, ListScreenContentNames.NoteMenuState(note.pubkey == ownPubkey, false),
                    expanded, authorLabel, confirmDelete,
                ).invoke(this, currentComposer, 0)
            }
        }
        if (confirmDelete.value) {
            AlertDialog(
                { confirmDelete.value = false },
                {
                    TextButton({ confirmDelete.value = false; actions.delete(note) }, Modifier.testTag("note-delete-confirm-$id")) {
                        ActionButtonContent(20.toByte()).invoke(this, currentComposer, 0)
                    }
                },
                dismissButton = {
                    TextButton({ confirmDelete.value = false }, Modifier.testTag("note-delete-cancel-$id")) {
                        ActionButtonContent(21.toByte()).invoke(this, currentComposer, 0)
                    }
                },
            )
        }
    }

    /**
     * The account's note actions (Account.eventStore) when the logged-in session is the one the
     * feed shows ([pubkey]); null otherwise.
     */
    private fun accountActions(context: android.content.Context, pubkey: String): unnamed.NoteActions? {
        val app = context.applicationContext as? MelnenoApp ?: return null
        val sessions = (app.generatedComponent() as AppComponent).stateHolder()
        return runCatching { sessions.currentAccount() }.getOrNull()?.takeIf { it.pubkey == pubkey }?.eventStore
    }

    /** Shares the note's text through the system's share sheet. */
    private fun share(context: android.content.Context, note: Note) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, note.text)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** A known profile, or a blank one under the key (the card shows the short npub for it). */
    private fun profileOf(profiles: Map<String, Profile>, pubkey: String): Profile =
        profiles[pubkey] ?: Profile(pubkey, null, null, null, null, null, null, null)

    /** NoteListItem's defaults mask: truncate, detailed, showReplyContext, lineAbove and lineBelow take their defaults. */
    private const val CARD_DEFAULTS = 0x3e0000

    private val headerState = NoteHeaderState()
}
