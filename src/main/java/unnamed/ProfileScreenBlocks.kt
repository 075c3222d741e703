/*
 * The blocks the first commit's profile screen (ProfileComposablesKt.FollowListScreen) creates and
 * the tree holds nowhere, written from what it hands them:
 * - FollowListContent: the scaffold's body, the plainest arrangement of the screen's parts: the
 *   header (name, about, the npub row NpubCopyRow, the following and followers links, "Edit
 *   profile" on the account's own profile, FollowActionButton on another's), the sticky tabs (the
 *   note tabs ProfileUiState shows and the lists tab, the `expanded` flag), then the selected tab's
 *   notes with the feed's card (each with its tips chip, which opens the tippers sheet through
 *   `tippersNote`), pulled down to load the newest again, or the profile's people lists (the
 *   account's own reordered by drag or by their move up and move down, EditableListContent).
 * - TopBarContent (kind 6): the top bar: back, the profile's name, the overflow menu
 *   (ProfileScreenLambda's menu: add to list, which raises the sheet flag, and mute).
 * - SnackbarContent (kind 1), UnfollowDialogButtons (kind 1 confirms, 0 dismisses), the sheet's
 *   confirm (SheetConfirmLambda: a new list with the profile) and dismiss, StateResetLambda (kind
 *   27: the tippers sheet closed), RowHandler (kind 0: the lists tab shown loads the lists; kind 1:
 *   the sheet shown loads the account's lists), TipArrivedEffect (kind 10: "Tip arrived" when a new
 *   receipt comes in), ViewModelEffects (kind 5: the notes' auto refresh runs while the screen is
 *   resumed), MessageActions (kinds 23, 26: the lists' and sheet's messages carry no action),
 *   FlowActions (kind 19: the npub copied), SemanticsLambda (kind 2), TipButtonContent (kind 2),
 *   ScrollTask (kind 10), the restart blocks, and the tabs' scroll state (ListScrollState).
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.melneno.app.R
import unnamed.lists.Coordinate
import com.melneno.nostr.model.Note
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.profile.Clock
import unnamed.profile.ProfileViewModel

/** A Clock (a callback without arguments) running [block]. */
fun clock(block: () -> Unit): Clock = object : Clock {
    override fun invoke(): Any? {
        block()
        return Unit
    }
}

class FollowListContent(
    private val uiState: State<*>, private val onShare: Function1<Any?, Any?>, private val onEditProfile: Clock,
    private val onLinkClick: Function1<Any?, Any?>, private val tipsReceived: State<*>, private val viewModel: ProfileViewModel,
    private val relationsState: State<*>, private val onProfileClick: Function1<Any?, Any?>, private val onRepost: Function1<Any?, Any?>,
    private val onNoteClick: Function1<Any?, Any?>, private val expanded: MutableState<Any?>, private val onReply: Function1<Any?, Any?>,
    private val onThreadClick: Function1<Any?, Any?>, private val onReact: Function2<Any?, Any?, Any?>,
    private val onHashtagClick: Function1<Any?, Any?>, private val onOpenLists: Clock, private val listsState: State<*>,
    private val moveUpLabel: String, private val moveDownLabel: String, private val onQuote: Function1<Any?, Any?>,
    private val tippersNote: MutableState<Any?>,
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) = runComposable(composer) { Body(padding) }

    @OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
    @Composable
    private fun Body(padding: PaddingValues) {
        val state = uiState.value as ProfileUiState
        val feed = viewModel.feed
        val self = feed.pubkey == viewModel.account.pubkey
        val showLists = expanded.value == true
        val items = state.items() as List<NoteHolder>
        val listState = rememberLazyListState()
        val scope = rememberCoroutineScope()
        val tabsScroll = remember(listState) { ListScrollState(listState) }
        val reorder = remember(listState) { ReorderState(listState) { (it as FeedRequest).address.toString() } }
        val nav = FeedList.LocalNavController.current
        LaunchedEffect(items) { viewModel.tipWatcher.watch(items.map { it.note }) }
        val actions = remember(feed) {
            FeedScreenTypes.NoteActions(
                { note -> onNoteClick.invoke(note) }, { pubkey -> onProfileClick.invoke(pubkey) }, feed.notes::delete,
                feed.notes::mute, feed.notes::muteThread, feed.notes::unmuteThread, { id -> onNoteClick.invoke(id) },
            )
        }
        // The cards' tips chips: the receipts the profile's tip watcher read, opening the screen's tippers sheet.
        val cardTips = remember(tipsReceived) { CardTips(tipsReceived) { note -> tippersNote.value = note } }
        CompositionLocalProvider(NoteCardState.LocalTips provides cardTips) { PullToRefreshBox(state.refreshing, { feed.refresh() }, Modifier.padding(padding).fillMaxSize()) {
            LazyColumn(Modifier.fillMaxSize().testTag("profile"), listState) {
                item(key = "profile-header") { Header(state, self, nav) }
                stickyHeader(key = "profile-tabs") {
                    Tabs(state, showLists) { scope.launch { ProfileComposablesKt.ScrollToProfileTabs(tabsScroll, scope) } }
                }
                if (!showLists) {
                    items(items, key = { it.note.id }) { holder ->
                        FeedList.NoteCard(holder.note, feed.notes, actions)
                        HorizontalDivider()
                    }
                    when {
                        state.loading && items.isEmpty() || state.getItemsForTab(state.tab) == null -> item(key = "profile-loading") {
                            Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center) {
                                CircularProgressIndicator()
                            }
                        }
                        items.isEmpty() -> item(key = "profile-empty") {
                            Text(stringResource(R.string.profile_empty), Modifier.fillMaxWidth().padding(32.dp).testTag("profile-empty"))
                        }
                    }
                } else {
                    val lists = (listsState.value as ListsState).lists
                    if (self) item(key = "list-create") {
                        TextButton({ onOpenLists.invoke() }, Modifier.padding(horizontal = 8.dp).testTag("list-create")) {
                            Text(stringResource(R.string.list_create))
                        }
                    }
                    when {
                        lists == null -> item(key = "lists-loading") {
                            Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center) {
                                CircularProgressIndicator()
                            }
                        }
                        lists.isEmpty() -> item(key = "lists-empty") {
                            Text(
                                stringResource(if (self) R.string.lists_empty_own else R.string.lists_empty_other),
                                Modifier.fillMaxWidth().padding(32.dp).testTag("lists-empty"),
                            )
                        }
                        // The account's own lists reorder (a row's drag handle, its move up and move down).
                        self -> {
                            val shown = if (reorder.draggedKey.value != null) reorder.getItems() as List<FeedRequest> else lists
                            val row = EditableListContent(
                                shown, reorder, lists, moveUpLabel, moveDownLabel, viewModel,
                                { list -> nav?.let { LinkNavigator(it, 27).invoke((list as FeedRequest).address) } }, listsState,
                            )
                            items(shown.size, key = { shown[it].address.toString() }) { index -> row.invoke(this, index, currentComposer, 0) }
                        }
                        else -> items(lists, key = { it.address.toString() }) { list ->
                            ListRow(list) { nav?.let { LinkNavigator(it, 27).invoke(list.address) } }
                        }
                    }
                }
            }
        } }
    }

    @Composable
    private fun Header(state: ProfileUiState, self: Boolean, nav: androidx.navigation.NavController?) {
        val pubkey = viewModel.feed.pubkey
        Column(Modifier.fillMaxWidth().padding(16.dp).testTag("profile-header")) {
            Text(state.profile.getLabel(), style = MaterialTheme.typography.headlineSmall, modifier = Modifier.testTag("profile-name"))
            ProfileComposablesKt.NpubCopyRow(pubkey, currentComposer, 0)
            state.profile.about?.takeIf { it.isNotBlank() }?.let {
                Text(it, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodyMedium)
            }
            Row(Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                TextButton({ nav?.let { RouteNavigationLambda(it, 2).invoke(pubkey, false) } }, Modifier.testTag("profile-following")) {
                    Text(stringResource(R.string.profile_following))
                }
                TextButton({ nav?.let { RouteNavigationLambda(it, 2).invoke(pubkey, true) } }, Modifier.testTag("profile-followers")) {
                    Text(stringResource(R.string.follows_tab_followers))
                }
            }
            if (self) {
                TextButton({ onEditProfile.invoke() }, Modifier.testTag("profile-edit")) { Text(stringResource(R.string.profile_edit)) }
            } else {
                val feed = viewModel.feed
                ProfileComposablesKt.FollowActionButton(
                    state.follow, state.followBusy, clock { feed.requestUnfollow() }, clock { feed.follow() }, currentComposer, 0,
                )
            }
        }
    }

    @Composable
    private fun Tabs(state: ProfileUiState, showLists: Boolean, scrollToTabs: () -> Unit) {
        val tabs = state.getVisibleTabs() as List<FeedFilterType>
        val selected = if (showLists) tabs.size else tabs.indexOf(state.tab).coerceAtLeast(0)
        ScrollableTabRow(selected, Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface), edgePadding = 8.dp) {
            tabs.forEachIndexed { index, tab ->
                Tab(index == selected, {
                    expanded.value = false
                    viewModel.feed.selectTab(tab)
                    scrollToTabs()
                }, Modifier.testTag("profile-tab-" + tab.name.lowercase()), icon = { Icon(tabIcon(tab), null) })
            }
            Tab(showLists, { expanded.value = true; scrollToTabs() }, Modifier.testTag("profile-tab-lists"), icon = {
                Icon(Icons.AutoMirrored.Filled.List, null)
            })
        }
    }

    /** The tree names no labels for the tabs: each shows an icon. */
    private fun tabIcon(tab: FeedFilterType) = when (tab) {
        FeedFilterType.POSTS -> Icons.Filled.Edit
        FeedFilterType.REPLIES -> Icons.AutoMirrored.Filled.Send
        FeedFilterType.REPOSTS -> Icons.Filled.Refresh
        FeedFilterType.ARTICLES -> Icons.Filled.Info
    }

    @Composable
    private fun ListRow(list: FeedRequest, open: () -> Unit) {
        ProfileListLabels(list, Modifier.fillMaxWidth().clickable(onClick = open).padding(horizontal = 16.dp, vertical = 12.dp).testTag("profile-list-" + list.address.identifier))
    }
}

/** A list's row texts on the profile's lists tab: its name (private or not) and its members' count. */
@Composable
fun ProfileListLabels(list: FeedRequest, modifier: Modifier) {
    Column(modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(list.name.ifBlank { stringResource(R.string.list_untitled) }, style = MaterialTheme.typography.titleSmall)
            if (list.isPrivate) Text(" · " + stringResource(R.string.list_private), style = MaterialTheme.typography.labelSmall)
        }
        Text(
            androidx.compose.ui.res.pluralStringResource(R.plurals.list_members, list.members.size, list.members.size),
            style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/** The scroll state ScrollToProfileTabs reads: the items laid out now, by key and offset. */
class ListScrollState(@JvmField val state: LazyListState) {
    fun layout(): Layout = Layout(state.layoutInfo.visibleItemsInfo.map { ItemInfo(it.key, it.offset, it.index) })

    class Layout(@JvmField val items: List<ItemInfo>)
}

class ItemInfo(@JvmField val key: Any, @JvmField val offset: Int, @JvmField val index: Int)

/** Kind 10: scrolls the list so that [item] (the tabs) sits at the top. */
class ScrollTask(
    private val scrollState: ListScrollState, private val item: ItemInfo, continuation: Continuation<*>?, private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scrollState.state.scrollToItem(item.index)
}

/**
 * A screen's top bar. Kind 6, the profile screen's: back, the profile's name, the overflow menu
 * (ProfileScreenLambda's menu: add to list, which raises the sheet flag, and mute). The list
 * screen's (its creator gives no kind; 7 here): back, the list's title, the pin and edit row
 * (ComposeBlockLambda kind 9).
 */
@OptIn(ExperimentalMaterial3Api::class)
class TopBarContent private constructor(
    private val kind: Byte, private val a: Any?, private val b: Any?, private val c: Any?, private val d: Any?, private val e: Any?,
    private val f: Any?, private val g: Any?,
) : Function2<Composer, Int, Unit> {
    constructor(scroll: TopBarScroll, uiState: State<*>, onBack: Clock, showSheet: MutableState<Any?>, viewModel: ProfileViewModel, kind: Byte) :
        this(kind, scroll, uiState, onBack, showSheet, viewModel, null, null)

    constructor(
        scroll: androidx.compose.material3.TopAppBarScrollBehavior, list: Coordinate?, onProfileClick: Function1<*, *>, onBack: ValueProvider2,
        viewModel: ListViewModel, onEditList: Function1<*, *>, uiState: State<*>,
    ) : this(7, scroll, list, onProfileClick, onBack, viewModel, onEditList, uiState)

    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) { if (kind.toInt() == 6) ProfileBar() else ListBar() }

    @Composable
    private fun ProfileBar() {
        val uiState = b as State<*>
        val viewModel = e as ProfileViewModel
        val state = uiState.value as ProfileUiState
        val self = viewModel.feed.pubkey == viewModel.account.pubkey
        TopAppBar(
            title = { Text(if (self) stringResource(R.string.profile_title_self) else state.profile.getLabel(), maxLines = 1) },
            navigationIcon = { BackButton("profile-back") { (c as Clock).invoke() } },
            actions = {
                (ProfileScreenLambda(uiState, d, viewModel.actions, 12.toByte()) as Function3<Any, Composer, Int, Any?>)
                    .invoke(this, currentComposer, 0)
            },
            scrollBehavior = (a as TopBarScroll).behavior,
        )
    }

    @Composable
    private fun ListBar() {
        val list = b as Coordinate?
        val uiState = g as State<*>
        TopAppBar(
            title = { Text(list?.title?.ifBlank { null } ?: stringResource(R.string.list_untitled), maxLines = 1) },
            navigationIcon = { BackButton("list-back") { (d as ValueProvider2).getValue() } },
            actions = {
                val info = list?.let { ListInfo(it.address.toString(), it.request.readOnly, it.members) }
                (ComposeBlockLambda(info, e, f, uiState, 9.toByte()) as Function3<Any, Composer, Int, Any?>).invoke(this, currentComposer, 0)
            },
            scrollBehavior = a as androidx.compose.material3.TopAppBarScrollBehavior,
        )
    }

    @Composable
    private fun BackButton(tag: String, onBack: () -> Unit) {
        IconButton(onBack, Modifier.testTag(tag)) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back)) }
    }
}

/** The screen's snackbar: the profile screen's (kind 1, over its message host) or the list screen's (kind 3). */
class SnackbarContent(private val host: androidx.compose.material3.SnackbarHostState, private val kind: Byte) : Function2<Composer, Int, Unit> {
    constructor(host: MessageHost, uiState: State<*>, kind: Byte) : this(host.state, kind)

    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) { SnackbarHost(host) }
}

class UnfollowDialogButtons(private val viewModel: ProfileViewModel, private val kind: Byte) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) {
        if (kind.toInt() == 1) {
            TextButton({ viewModel.feed.unfollow() }, Modifier.testTag("profile-unfollow-confirm")) {
                Text(stringResource(R.string.profile_unfollow_confirm))
            }
        } else {
            TextButton({ viewModel.feed.dismissUnfollow() }, Modifier.testTag("profile-unfollow-cancel")) {
                Text(stringResource(R.string.action_cancel))
            }
        }
    }
}

/** Kind 1: the add-to-list sheet's "New list": closes the sheet and hands the profile on (a new list with it). */
class SheetConfirmLambda(
    private val onConfirm: Function1<Any?, Any?>, private val showSheet: MutableState<Any?>, private val uiState: State<*>, private val kind: Byte,
) : Clock {
    override fun invoke(): Any? {
        showSheet.value = false
        onConfirm.invoke((uiState.value as ProfileUiState).profile.pubkey)
        return Unit
    }
}

class SheetDismissLambda(private val showSheet: MutableState<Any?>, private val kind: Byte) : Clock {
    override fun invoke(): Any? {
        showSheet.value = false
        return Unit
    }
}

/** Kind 27: the tippers sheet closed. */
class StateResetLambda(private val state: MutableState<Any?>, private val kind: Byte) : Clock {
    override fun invoke(): Any? {
        state.value = null
        return Unit
    }
}

/** Kind 0: the lists tab shown loads the profile's lists; kind 1: the sheet shown loads the account's lists. */
class RowHandler(
    private val viewModel: ProfileViewModel, private val flag: MutableState<Any?>, continuation: Continuation<*>?, private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (flag.value != true) return
        if (kind.toInt() == 0) viewModel.lists.load() else viewModel.sheet.load()
    }
}

/** Kind 10: "Tip arrived" once a receipt the screen hadn't seen comes in for one of the profile's notes. */
class TipArrivedEffect(
    private val viewModel: ProfileViewModel, private val host: MessageHost, private val label: String, continuation: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var seen: Set<String>? = null
        viewModel.tipWatcher.received.collect { tips ->
            val ids = tips.values.flatMap { summary -> summary.zaps.map { it.id } }.toSet()
            val before = seen
            seen = ids
            if (before != null && !before.containsAll(ids)) host.state.showSnackbar(label)
        }
    }
}

/** Kind 5: the notes' auto refresh (ProfileFeedViewModel.profileState) runs while the screen is resumed. */
class ViewModelEffects(private val viewModel: ProfileViewModel, private val kind: Byte) : Function1<Lifecycle.Event, Unit> {
    override fun invoke(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> viewModel.feed.loader.profileState.value = true
            Lifecycle.Event.ON_PAUSE -> viewModel.feed.loader.profileState.value = false
            else -> {}
        }
    }
}

/** Kinds 23 and 26: the lists' and the sheet's messages carry no action. */
class MessageActions(private val kind: Byte) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {}
}

/** Kind 19: copies the npub and says so. */
class FlowActions(private val context: Context, private val npub: String, private val message: String, private val kind: Byte) : Clock {
    override fun invoke(): Any? {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.setPrimaryClip(ClipData.newPlainText("npub", npub))
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        return Unit
    }
}

/** Kind 2: a pending tip says so to accessibility. */
class SemanticsLambda(private val pending: Boolean, private val label: String, private val kind: Byte) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        if (pending) receiver.stateDescription = label
    }
}

/** Kind 2: the tip button's label, "Tip" or "Tip pending". */
class TipButtonContent(private val kind: Byte, private val pending: Boolean) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) {
        Text(stringResource(if (pending) R.string.note_tip_pending else R.string.note_tip))
    }
}

class FollowListScreenLambda(
    private val onBack: Clock, private val onNoteClick: Function1<*, *>, private val onReply: Function1<*, *>, private val onRepost: Function1<*, *>,
    private val onProfileClick: Function1<*, *>, private val onReact: Function2<*, *, *>, private val onHashtagClick: Function1<*, *>,
    private val onLinkClick: Function1<*, *>, private val onEditProfile: Clock, private val onThreadClick: Function1<*, *>,
    private val onQuote: Function1<*, *>, private val onOpenLists: Clock, private val onSheetConfirm: Function1<*, *>,
    private val onShare: Function1<*, *>, private val viewModel: ProfileViewModel, private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) = ProfileComposablesKt.FollowListScreen(
        onBack, onNoteClick, onReply, onRepost, onProfileClick, onReact, onHashtagClick, onLinkClick, onEditProfile, onThreadClick,
        onQuote, onOpenLists, onSheetConfirm, onShare, viewModel, composer, updateChangedFlags(changed or 1),
    )
}

class FollowActionButtonLambda(
    private val followState: FollowState, private val disabled: Boolean, private val onUnfollow: Clock, private val onFollow: Clock,
    private val changed: Int, private val kind: Byte,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) =
        ProfileComposablesKt.FollowActionButton(followState, disabled, onUnfollow, onFollow, composer, updateChangedFlags(changed or 1))
}

class CopyRowLambda(private val key: String, private val changed: Int, private val kind: Byte) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) = ProfileComposablesKt.NpubCopyRow(key, composer, updateChangedFlags(changed or 1))
}

class TipBannerLambda(private val pending: Boolean, private val onClick: Clock, private val changed: Int, private val kind: Byte) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) =
        ProfileComposablesKt.TipPendingBanner(pending, onClick, composer, updateChangedFlags(changed or 1))
}
