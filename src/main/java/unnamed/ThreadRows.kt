/*
 * The thread screen's rows and state as its first-commit layout reads them (ComposeChatLambda
 * kind 2, the entry list ScreenLambdaFactory kind 1 and its row NoteListContent), written from
 * those readers. The rows of a thread: its ancestors (RootEntry, then ReplyEntry), the note opened
 * (DividerItem: the list scrolls to it once), each direct reply (ParentEntry) with the first reply
 * to it (ChildEntry) and, when more answer it, a link into its own thread (ThreadLinkEntry). A
 * row's note is the thread state's NoteUi of its id; a note that could not be loaded is in
 * failedNotes, a muted author's note in labels until the row is revealed. The names that mean
 * other things in other files (ThreadEntry, NoteEntry, FeedUiState, ListState, UiStateFlow,
 * SearchStateHolder) are nested and the readers import them.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melneno.app.R
import com.melneno.nostr.model.Note
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow

private fun compose(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

/** One row of a note list, keyed by [id]. */
interface FeedEntry {
    val id: String
}

object ThreadRows {
    /** A row of the thread screen. */
    interface ThreadEntry : FeedEntry

    /** A row showing the note [noteId]. */
    open class NoteEntry(@JvmField val noteId: String) : ThreadEntry {
        override val id: String get() = noteId
    }

    /** What a note row reads of the thread's state: the notes that could not be loaded, and whose account it is. */
    abstract class FeedUiState(@JvmField val failedNotes: Map<String, Any?>, @JvmField val currentUserKey: String?)

    /** The entry list's handle on the screen's actions (its rows pass it on as a NoteListViewModel). */
    abstract class ListState(uiState: UiStateFlow) : NoteListViewModel(uiState)

    /** The thread's state as a card reads it (the profile names its text's mentions show). */
    class UiStateFlow(@JvmField val state: StateFlow<ThreadUiState>)

    /**
     * The key of row [index] (ItemKeyLambda kind 2, the thread list's): [keyer] of the entry there.
     * The search list's key lambdas (DiscoverContent's kinds) are another shape of R8's class.
     */
    class ItemKeyLambda(private val keyer: Function1<*, *>, private val entries: List<*>, @JvmField val kind: Byte) : (Int) -> Any? {
        override fun invoke(index: Int): Any? = (keyer as (Any?) -> Any?).invoke(entries[index])
    }

    /** The visible notes' items (SearchStateHolder's state). */
    class SearchResultsState(@JvmField val items: List<NoteUi>)

    /**
     * What the thread list reports its visible notes to (ActionDispatcher kind 27, "visible"):
     * their counts are asked of the account's counter ([zapSource]) and [feedLoader] notes them.
     */
    class SearchStateHolder(
        @JvmField val stateFlow: StateFlow<SearchResultsState>,
        @JvmField val zapSource: Session2,
        @JvmField val feedLoader: VisibleNotes,
    ) {
        /** The note search no thread has; the search kinds that ask it (ActionDispatcher 26, 29) never reach a thread. */
        @JvmField val remoteSearch: ActionDispatcherKinds.ProfileRepository2? = null

        /** A notice for the search kinds (ActionDispatcher 23 to 25), which a thread doesn't show. */
        fun postNotice(text: NotificationText) = Unit
    }

    /** The notes the thread list shows ([tracker]), and their updates. */
    class VisibleNotes(private val onUpdate: (Note) -> Unit) {
        @JvmField val tracker = Tracker()

        /** A note changed (a reaction or repost of it arrived): its row is drawn anew. */
        fun update(note: Note) = onUpdate(note)

        class Tracker {
            /** The ids of the notes on screen, as the list last reported them. */
            @JvmField val visible = MutableStateFlow<List<String>>(emptyList())

            fun track(ids: List<*>) {
                visible.value = ids.map { it.toString() }
            }
        }
    }
}

/** The root of the thread above the note opened; [connected] draws the thread line into it, [hidden] hides a muted one. */
class RootEntry(noteId: String, @JvmField val connected: Boolean, @JvmField val hidden: Boolean) : ThreadRows.NoteEntry(noteId)

/** An ancestor between the root and the note opened. */
class ReplyEntry(noteId: String, @JvmField val connected: Boolean) : ThreadRows.NoteEntry(noteId)

/** The note opened: the list scrolls to it once. */
class DividerItem(@JvmField val noteId: String) : ThreadRows.ThreadEntry {
    override val id: String get() = noteId
}

/**
 * A direct reply ([noteId]); [attachedToNext] keeps it when its note is missing but the next row's
 * is known, [hasChildren] draws the line into its ChildEntry, [showThread] marks a reply that answers
 * another note of the thread.
 */
class ParentEntry(
    @JvmField val noteId: String, @JvmField val attachedToNext: Boolean, @JvmField val hasChildren: Boolean, @JvmField val showThread: Boolean,
) : ThreadRows.ThreadEntry {
    override val id: String get() = noteId
}

/** The first reply to the reply [parentId]. */
class ChildEntry(@JvmField val noteId: String, @JvmField val parentId: String) : ThreadRows.ThreadEntry {
    override val id: String get() = noteId
}

/** More replies answer [noteId]: the row opens its thread. */
class ThreadLinkEntry(override val id: String, @JvmField val noteId: String) : ThreadRows.ThreadEntry

/**
 * The thread screen's state: [loading] while the note is looked for, [showEmptyState] when no
 * relay holds it; the notes shown ([items]), the muted authors' notes shown once revealed
 * ([labels]), the rows ([entries]), the note opened ([selectedId]) and the authors' names ([names]).
 */
class ThreadUiState(
    @JvmField val loading: Boolean = true,
    @JvmField val showEmptyState: Boolean = false,
    @JvmField val items: List<NoteUi> = emptyList(),
    @JvmField val labels: Map<String, NoteUi> = emptyMap(),
    @JvmField val entries: List<FeedEntry> = emptyList(),
    @JvmField val selectedId: String? = null,
    @JvmField val names: Map<String, String> = emptyMap(),
    failedNotes: Map<String, Any?> = emptyMap(),
    currentUserKey: String? = null,
) : ThreadRows.FeedUiState(failedNotes, currentUserKey)

/**
 * The note rows' actions on the list's model: 0 shows a note's reactions, 1 bookmarks it, 2 shares
 * it, 3 quotes it; [tip] opens its tip.
 */
abstract class NoteListViewModel(@JvmField val uiState: ThreadRows.UiStateFlow) {
    abstract fun showReactions(note: NoteUi)
    abstract fun bookmark(note: NoteUi)
    abstract fun share(note: NoteUi)
    abstract fun quote(note: NoteUi)
    abstract fun tip(note: NoteUi)

    /** A hashtag or link tapped in a note's text. */
    abstract fun openLink(link: String)
}

/** The thread screen's handlers: the note rows' actions and where the visible notes go ([visibility]). */
class ThreadListCallbacks(
    uiState: ThreadRows.UiStateFlow,
    @JvmField val visibility: ThreadRows.SearchStateHolder,
    private val onShowReactions: (Note) -> Unit,
    private val onBookmark: (Note) -> Unit,
    private val onShare: (Note) -> Unit,
    private val onQuote: (Note) -> Unit,
    private val onTip: (Note) -> Unit,
    private val onLink: (String) -> Unit,
) : ThreadRows.ListState(uiState) {
    override fun showReactions(note: NoteUi) = onShowReactions(note.note)
    override fun bookmark(note: NoteUi) = onBookmark(note.note)
    override fun share(note: NoteUi) = onShare(note.note)
    override fun quote(note: NoteUi) = onQuote(note.note)
    override fun tip(note: NoteUi) = onTip(note.note)
    override fun openLink(link: String) = onLink(link)
}

/** A click a note row hands its card, run by getValue. */
abstract class RowAction : ValueProvider2 {
    override fun getState(): Flow<*> = emptyFlow<Any?>()
}

/** Kind 5 opens the thread of a ThreadLinkEntry's note; kind 6 reveals (or hides again) a note row's note. */
class ListItemAction private constructor(private val first: Any?, private val second: Any?, @JvmField val kind: Byte) : RowAction() {
    constructor(onOpenThread: Function1<*, *>, entry: ThreadLinkEntry, kind: Byte) : this(onOpenThread as Any, entry as Any, kind)
    constructor(entry: FeedEntry, revealed: MutableState<*>, kind: Byte) : this(entry as Any, revealed as Any, kind)

    override fun getValue(): Any? {
        if (kind.toInt() == 5) {
            (first as (Any?) -> Any?).invoke((second as ThreadLinkEntry).noteId)
        } else {
            val id = (first as FeedEntry).id
            val revealed = second as MutableState<Set<String>>
            revealed.value = if (id in revealed.value) revealed.value - id else revealed.value + id
        }
        return Unit
    }
}

/** Kind 10 likes the row's note, kind 11 reposts it, through the screen's callbacks. */
class NoteCallbackAction(private val callback: Function1<*, *>, private val note: NoteUi, @JvmField val kind: Byte) : RowAction() {
    override fun getValue(): Any? = (callback as (Note) -> Any?).invoke(note.note)
}

/** Kind 1: a tap on a row opens its note's thread, unless it is the note the thread is open on. */
class NoteOpenAction(private val note: NoteUi, private val onOpen: Function1<*, *>, private val state: MutableState<*>, @JvmField val kind: Byte) : RowAction() {
    override fun getValue(): Any? {
        if ((state.value as ThreadUiState).selectedId != note.note.id) (onOpen as (Any?) -> Any?).invoke(note.note.id)
        return Unit
    }
}

/** Kind 2: the row's menu opens for its note ([menu]: the thread's, the note whose menu is open). */
class NoteStateAction(private val note: NoteUi, @JvmField val menu: MutableState<Any?>, @JvmField val kind: Byte) : RowAction() {
    override fun getValue(): Any? {
        menu.value = if (menu.value == note.note) null else note.note
        return Unit
    }
}

/** The row actions on the list's model, by kind (NoteListViewModel's 0 to 3). */
class NoteViewModelAction(private val model: NoteListViewModel, private val note: NoteUi, @JvmField val kind: Byte) : RowAction() {
    override fun getValue(): Any? {
        when (kind.toInt()) {
            0 -> model.showReactions(note)
            1 -> model.bookmark(note)
            2 -> model.share(note)
            else -> model.quote(note)
        }
        return Unit
    }
}

/** Kind 1: the row's tip button. */
class NoteViewModelCallback(private val model: NoteListViewModel, private val note: NoteUi, @JvmField val kind: Byte) : (Any?) -> Unit {
    override fun invoke(value: Any?) = model.tip(note)
}

/** The thread list's row keys (kind 26): a row's kind and note id, so no key repeats. */
class IndexKeyer(@JvmField val kind: Byte) : (Any?) -> Any {
    override fun invoke(entry: Any?): Any = (entry as FeedEntry).let { it.javaClass.simpleName + ":" + it.id }
}


/** The content type of row [index] (kind 18: a thread row's kind). */
class TypeLambda(private val entries: List<*>, @JvmField val kind: Byte) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = entries[index]?.javaClass?.simpleName
}

/** Remembered initial values: 14 the revealed notes (none), 15 whether the list has scrolled to the note opened (no). */
class InitialValueLambda(@JvmField val kind: Byte) : () -> MutableState<*> {
    override fun invoke(): MutableState<*> = if (kind.toInt() == 14) mutableStateOf(emptySet<String>()) else mutableStateOf(false)
}

/** Scrolls the list once to the note opened ([index]), unless the user scrolled first. */
class ScrollToDividerEffect(
    private val index: Int, private val listState: LazyListState, private val scrolled: MutableState<Boolean>, @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (index >= 0 && !scrolled.value) {
            listState.scrollToItem(index)
            scrolled.value = true
        }
    }
}

/** Kind 24: once the user scrolls the list, it is no longer scrolled to the note opened. */
class ListStateEffect(
    private val listState: LazyListState, private val scrolled: MutableState<Boolean>, @Suppress("UNUSED_PARAMETER") completion: Any?, @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (listState.isScrollInProgress) scrolled.value = true
    }
}

/** The thread screen's loading spinner and its report of the notes on screen. */
object ThreadComposables {
    @JvmStatic
    fun loading(changed: Int, composer: Composer) = compose(composer) {
        Box(Modifier.fillMaxSize().testTag("thread-loading"), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }

    /** Reports the note ids of the rows on screen to [onVisible] whenever they change. */
    @JvmStatic
    fun trackVisibleItems(listState: LazyListState, onVisible: Function1<*, *>, composer: Composer, changed: Int) = compose(composer) {
        LaunchedEffect(listState, onVisible) {
            snapshotFlow { listState.layoutInfo.visibleItemsInfo.mapNotNull { (it.key as? String)?.substringAfter(':') } }
                .distinctUntilChanged()
                .collect { (onVisible as (Any?) -> Any?).invoke(it) }
        }
    }
}

/** The placeholder rows of a note list, and the profile screen's LaunchedEffect (launched). */
object EmptySerializers {
    /** LaunchedEffect(key) running [block] (a suspend block on the effect's scope). */
    @JvmStatic
    fun launched(block: Function2<*, *, *>, composer: Composer, key: Any?) = compose(composer) {
        LaunchedEffect(key) { (block as suspend (CoroutineScope) -> Unit).invoke(this) }
    }

    /** "More replies": opens the reply's thread. */
    @JvmStatic
    fun threadLinkRow(onOpen: ValueProvider2, modifier: Modifier?, composer: Composer, changed: Int) = compose(composer) {
        Text(
            stringResource(R.string.note_show_more), (modifier ?: Modifier).fillMaxWidth().clickable { onOpen.getValue() }
                .padding(start = 72.dp, top = 8.dp, bottom = 8.dp).testTag("thread-more-replies"),
            color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodyMedium,
        )
    }

    /** A muted author's note, hidden. */
    @JvmStatic
    fun hiddenNoteRow(lineAbove: Boolean, lineBelow: Boolean, modifier: Modifier?, composer: Composer, changed: Int) = compose(composer) {
        Text(stringResource(R.string.thread_note_hidden), (modifier ?: Modifier).padding(16.dp).testTag("thread-note-hidden"), style = MaterialTheme.typography.bodySmall)
    }

    /** A note no relay gave: a tap shows it if it arrives. */
    @JvmStatic
    fun failedNoteRow(lineAbove: Boolean, lineBelow: Boolean, onRetry: ValueProvider2, modifier: Modifier?, composer: Composer, changed: Int) = compose(composer) {
        Text(
            stringResource(R.string.address_missing), (modifier ?: Modifier).fillMaxWidth().clickable { onRetry.getValue() }.padding(16.dp)
                .testTag("thread-note-missing"),
            style = MaterialTheme.typography.bodySmall,
        )
    }

    /** A note still loading. */
    @JvmStatic
    fun loadingNoteRow(lineAbove: Boolean, lineBelow: Boolean, modifier: Modifier?, composer: Composer, changed: Int) = compose(composer) {
        Box((modifier ?: Modifier).fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
}

/**
 * A thread row's note through the first commit's card (CollectionsBuilderKt.NoteListItem, as the
 * feed draws it): the note opened as the detailed card, the others as rows with the thread's
 * lines; the authors' names from the thread's profiles, so mentions read as names; its pictures
 * under it, opening the media viewer; its "more" button opens the first commit's note menu at the
 * card's end, as the feed's card does (FeedList.NoteMenu over the thread's note menu actions,
 * [LocalNoteMenu]: copy the note's id or its text, mute the author, delete an own note after the
 * confirmation).
 */
object ThreadCards {
    /** The thread's note menu actions (NotesViewModel's note menu) its cards' menus act through. */
    @JvmField val LocalNoteMenu = staticCompositionLocalOf<FeedScreenTypes.NoteActions?> { null }

    @JvmStatic
    fun card(
        note: NoteUi, open: ValueProvider2, onReply: Function1<*, *>, like: ValueProvider2, bookmark: ValueProvider2, share: ValueProvider2,
        repost: ValueProvider2, quote: ValueProvider2, more: ValueProvider2, showReactions: ValueProvider2, onQuote: Function1<*, *>,
        onOpenNote: Function1<*, *>, onReact: Function2<*, *, *>, onOpenProfile: Function1<*, *>, names: Map<*, *>?, state: ThreadRows.UiStateFlow,
        truncated: Boolean, othersNote: Boolean, ownNote: Boolean, showThread: Boolean, lineAbove: Boolean, lineBelow: Boolean, tip: Function1<*, *>,
        composer: Composer, changed: Int,
    ) = compose(composer) {
        // The note the thread is open on shows as the detailed card.
        val selected = state.state.value.selectedId == note.note.id
        val shown = note.note.repostedNote ?: note.note
        val item = NoteItem(note.note, note.author, note.note.repostedNote?.let { note.repostedAuthor })
        val labels = (names ?: state.state.value.names) as Map<String, String>
        val nav = FeedList.LocalNavController.current
        fun go(prefix: String, action: (androidx.navigation.NavController) -> Unit) {
            nav?.takeIf { it.graph.any { d -> d.route?.startsWith(prefix) == true } }?.let(action)
        }
        androidx.compose.foundation.layout.Column(if (selected) Modifier.testTag("thread-focus") else Modifier) {
            CollectionsBuilderKt.NoteListItem(
                item, { open.getValue() }, { pubkey: String -> (onOpenProfile as (String) -> Any?).invoke(pubkey) },
                { (onReply as (Note) -> Any?).invoke(shown) }, { repost.getValue() }, { like.getValue() }, { (tip as (Any?) -> Any?).invoke(null) },
                { bookmark.getValue() }, { share.getValue() }, { more.getValue() },
                { tag: String -> go("search") { LinkNavigator(it, 1).invoke(tag) } }, { id: String -> (onOpenNote as (String) -> Any?).invoke(id) },
                { target: Note, symbol: String -> (onReact as (Note, String) -> Any?).invoke(target, symbol) }, { _: Any? -> showReactions.getValue() },
                labels, headerState, true, !selected, selected, !selected && showThread, lineAbove, lineBelow, null,
                androidx.compose.runtime.currentComposer, 0, 0, 0, 0,
            )
            Box(Modifier.padding(start = 56.dp, end = 16.dp)) {
                NoteMediaComposables.renderNoteMedia(
                    shown, { index: Int -> go("media/") { RouteNavigationLambda(it, 3).invoke(shown.id, index) } },
                    { url: String -> go("video") { RouteNavigator(it, 7).invoke(url) } }, false, androidx.compose.runtime.currentComposer, 0, 0,
                )
            }
            // The row's menu is open while the thread's menu state holds its note (the more button toggles it).
            val actions = LocalNoteMenu.current
            val menu = (more as? NoteStateAction)?.menu
            if (actions != null && menu != null) {
                val expanded = remember(note.note.id) { mutableStateOf(false) }
                val asked = menu.value == note.note
                LaunchedEffect(asked) { expanded.value = asked }
                LaunchedEffect(expanded.value) { if (!expanded.value && menu.value == note.note) menu.value = null }
                FeedList.NoteMenu(note.note, labels[note.note.pubkey] ?: note.note.pubkey.take(8), state.state.value.currentUserKey.orEmpty(), actions, expanded)
            }
        }
    }

    private val headerState = NoteHeaderState()
}

/** The thread list's row divider. */
object ThreadDividers {
    class Objects2 private constructor() {
        companion object {
            /** HorizontalDivider(modifier, thickness, color); bits 1, 2, 4 of [defaults] leave them at their defaults. */
            @JvmStatic
            fun divider(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, defaults: Int) =
                lb3.j(modifier, thickness, color, composer, changed, defaults)
        }
    }
}
