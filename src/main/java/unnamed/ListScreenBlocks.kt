/*
 * The blocks the first commit's list screen (ListComposablesKt: ListScreen, ListHeader,
 * ListMembers) creates and the tree holds nowhere, and the library calls it makes under holder
 * names, written from what it hands them:
 * - ListBodyContent: the scaffold's body, the plainest arrangement of the screen's parts: the list's
 *   header (ListHeader: title, author, lock, member count), its two tabs (ListTab: the members'
 *   notes, drawn by the feed's list FeedList over MembersNotes' controller, and the members,
 *   ListMembers), an unavailable list's text.
 * - ListMembersContent: the members' rows: the member's name opening the profile, a follow toggle
 *   for others than the account, and for an editable list a remove button and the editor's link.
 * - ListActions: the note callbacks the screen gathers (a note, a profile, reply, repost, react,
 *   zap, media, the refresh, the tippers of a note).
 * - BoundCallback (kind 12: the author row opens the author's profile), StaticCallback (kind 29:
 *   the message carries no action), NoArgFunctionRef (kind 0: ListController::clearMessage),
 *   StateClearCallback (kind 13: the tippers sheet closed), the restart blocks.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelStoreOwner
import com.melneno.app.R
import unnamed.lists.Coordinate
import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

private fun <T> value(composer: Composer, body: @Composable () -> T): T = (body as (Composer, Int) -> T)(composer, 0)

object Padding {
    // The dimensions arrive as plain floats and become dp here.
    @JvmStatic fun symmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    /** padding(horizontal, vertical); bit 0 of the mask leaves horizontal at 0. */
    @JvmStatic fun symmetricDefault(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(horizontal = if (mask and 1 != 0) 0.dp else horizontal.dp, vertical = vertical.dp)
}

/** The three text styles the list header reads. */
class TypeScale(@JvmField val bodyStyle: TextStyle, @JvmField val labelStyle: TextStyle, @JvmField val captionStyle: TextStyle)

/**
 * The default TypeScale of 20, 14 and 12 sp applies only where nothing provides LOCAL_TYPOGRAPHY.
 * Because it is a compositionLocalOf, readers recompose when a provided value changes.
 */
object TypographyLocals {
    @JvmField val LOCAL_TYPOGRAPHY = compositionLocalOf {
        TypeScale(TextStyle(fontSize = 20.sp), TextStyle(fontSize = 14.sp), TextStyle(fontSize = 12.sp))
    }
}

/**
 * Returns the filled Material lock icon that the header shows.
 */
object SetUtils {
    @JvmStatic fun lockIcon() = Icons.Filled.Lock
}

/**
 * The owner may come back null from LocalViewModelStore.resolve, so callers must handle that.
 */
object StoreOwners {
    @JvmStatic fun current(composer: Composer): ViewModelStoreOwner? = LocalViewModelStore.resolve(composer)
}

/**
 * Forwards to AnimationHelper.defaultFactory for the given owner.
 */
object ModelFactories {
    @JvmStatic fun forOwner(owner: ViewModelStoreOwner, composer: Composer) = AnimationHelper.defaultFactory(owner, composer)
}

/**
 * Forwards to ComposeHelpers.viewModel. The result is typed Any, so the caller casts it to its
 * view model class.
 */
object ViewModels {
    @JvmStatic
    fun get(
        kClass: kotlin.reflect.KClass<androidx.lifecycle.ViewModel>, owner: ViewModelStoreOwner, factory: androidx.lifecycle.ViewModelProvider.Factory?,
        extras: androidx.lifecycle.viewmodel.CreationExtras, composer: Composer,
    ): Any = ComposeHelpers.viewModel(kClass, owner, factory, extras, composer)
}

/** A Compose state as the list screen holds it: a collected flow (read only) or a remembered value. */
interface MutableValue : MutableState<Any?>

/**
 * Wraps a read-only State. Reads pass through, and any write, including through component2's
 * setter, throws UnsupportedOperationException.
 */
private class ReadValue(private val state: State<*>) : MutableValue {
    override var value: Any?
        get() = state.value
        set(value) = throw UnsupportedOperationException("read-only state")

    override fun component1(): Any? = value
    override fun component2(): (Any?) -> Unit = { value = it }
}

/**
 * Every MutableState member goes to the wrapped state, so writes reach it and recompose its
 * readers.
 */
private class HeldValue(private val state: MutableState<Any?>) : MutableValue, MutableState<Any?> by state

object States {
    /**
     * With structural equality, setting a value equal to the current one does not recompose
     * readers.
     */
    @JvmStatic fun mutableOf(initial: Any?): MutableValue = HeldValue(mutableStateOf(initial, structuralEqualityPolicy()))

    fun read(state: State<*>): MutableValue = ReadValue(state)
}

object ListScrollStates {
    /**
     * The state is remembered in the given composer, so scrolling survives recomposition at that
     * call site.
     */
    @JvmStatic fun remember(composer: Composer): LazyListState = value(composer) { rememberLazyListState() }
}

@OptIn(ExperimentalMaterial3Api::class)
object Widgets {
    /**
     * The pinned behavior keeps the top bar in place while the content scrolls.
     */
    @JvmStatic fun rememberScrollBehavior(composer: Composer): TopAppBarScrollBehavior = value(composer) { TopAppBarDefaults.pinnedScrollBehavior() }

    /**
     * Every argument, including the changed bits and mask, is passed unchanged to
     * DataSourceBase.screenScaffold.
     */
    @JvmStatic
    fun scaffold(
        modifier: Modifier?, topBar: Function2<Composer, Int, *>, bottomBar: Any?, snackbarHost: Function2<Composer, Int, *>, fab: Any?,
        fabPosition: Int, containerColor: Long, contentColor: Long, insets: Any?, body: Function3<PaddingValues, Composer, Int, *>,
        composer: Composer, changed: Int, mask: Int,
    ) = DataSourceBase.screenScaffold(modifier, topBar, bottomBar, snackbarHost, fab, fabPosition, containerColor, contentColor, insets, body, composer, changed, mask)

    /** LazyColumn(modifier, state) with [content] (R8 moved the changed bits and mask first). */
    @JvmStatic
    fun lazyColumn(
        changed: Int, mask: Int, padding: Any?, arrangement: Any?, alignment: Any?, fling: Any?, content: Function1<LazyListScope, *>,
        composer: Composer, state: LazyListState, modifier: Modifier?, overscroll: Any?, reverse: Boolean, scrollEnabled: Boolean,
    ) = runComposable(composer) { LazyColumn(modifier ?: Modifier, state) { content.invoke(this) } }
}

object Messages {
    /** Shows [message] on [host]'s snackbar; [clear] runs once it is gone. */
    @JvmStatic
    fun show(message: UiMessage?, host: SnackbarHostState, action: Function1<*, *>, clear: ValueProvider2, composer: Composer, changed: Int) =
        runComposable(composer) {
            // The context is read during composition because the effect's coroutine cannot read
            // LocalContext.
            val context = LocalContext.current
            // A new message cancels a running snackbar effect and starts a new one. A null message
            // does nothing.
            LaunchedEffect(message) {
                if (message == null) return@LaunchedEffect
                // A SnackbarMessage's text goes through resolveText. Any other message, or a
                // SnackbarMessage whose text is null, shows its toString().
                host.showSnackbar((message as? SnackbarMessage)?.text?.let { resolveText(it, context) } ?: message.toString())
                // clear runs only after showSnackbar returns. If the effect is cancelled first,
                // clear is not called.
                clear.getValue()
            }
        }
}

object AlignmentBase {
    /**
     * The SnackbarHostState is wrapped in a MessageHost before ButtonComposables.messageEffect
     * receives the events.
     */
    @JvmStatic
    fun showEvents(events: Flow<*>, host: SnackbarHostState, composer: Composer, changed: Int) =
        ButtonComposables.messageEffect(events, MessageHost(host), composer, changed)
}

/**
 * Holds the screen's note callbacks so they travel as one object. Zap is the only callback that
 * takes two arguments.
 */
class ListActions(
    @JvmField val onNoteClick: Function1<Any?, Any?>, @JvmField val onProfileClick: Function1<Any?, Any?>,
    @JvmField val onReply: Function1<Any?, Any?>, @JvmField val onRepost: Function1<Any?, Any?>, @JvmField val onReact: Function1<Any?, Any?>,
    @JvmField val onZap: Function2<Any?, Any?, Any?>, @JvmField val onMediaClick: Function1<Any?, Any?>, @JvmField val onRefresh: Function0<*>,
    @JvmField val onTippers: Function1<Any?, Any?>,
)

/** Kind 12: the header's author row opens the author's profile. */
class BoundCallback(private val onClick: Function1<Any?, Any?>, private val list: Coordinate, private val kind: Byte) : ValueProvider2 {
    /**
     * Calls onClick with the list's pubkey, the author's key, and returns whatever onClick
     * returns.
     */
    override fun getValue(): Any? = onClick.invoke(list.pubkey)
    override fun getState(): Flow<*> = kotlinx.coroutines.flow.emptyFlow<Any?>()
}

/** Kind 29: the list screen's messages carry no action. */
class StaticCallback(private val kind: Byte) : Function1<Any?, Unit> {
    /**
     * Ignores the value it is given.
     */
    override fun invoke(value: Any?) {}
}

/** Kind 0: ListController::clearMessage. */
class NoArgFunctionRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, @JvmField val kind: Byte) :
    Delegate(arity, receiver, owner, name, signature, flags), ValueProvider2 {
    /**
     * The bound receiver must be a ListController, or the cast throws ClassCastException.
     */
    override fun getValue(): Any? {
        (boundReceiver as ListController).clearMessage()
        return Unit
    }

    override fun getState(): Flow<*> = kotlinx.coroutines.flow.emptyFlow<Any?>()
}

/** Kind 13: the tippers sheet closed. */
class StateClearCallback(private val state: MutableState<Any?>, private val kind: Byte) : ValueProvider2 {
    /**
     * Setting the state to null is what closes the tippers sheet.
     */
    override fun getValue(): Any? {
        state.value = null
        return Unit
    }

    override fun getState(): Flow<*> = kotlinx.coroutines.flow.emptyFlow<Any?>()
}

@OptIn(ExperimentalMaterial3Api::class)
class ListBodyContent(
    private val list: Coordinate?, private val viewModel: ListViewModel, private val membersState: LazyListState,
    private val onProfileClick: Function1<Any?, Any?>, private val notesState: LazyListState, private val actions: ListActions,
    private val snackbarState: SnackbarHostState, private val scrollBehavior: TopAppBarScrollBehavior, private val uiState: MutableValue,
) : Function3<PaddingValues, Composer, Int, Unit> {
    /**
     * The changed bits are not passed on, and Body runs inside the given composer.
     */
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) = runComposable(composer) { Body(padding) }

    @Composable
    private fun Body(padding: PaddingValues) {
        // uiState must hold a ListUiState, or this cast throws.
        val state = uiState.value as ListUiState
        Column(Modifier.padding(padding).fillMaxSize().testTag("list-screen")) {
            // With no list, the unavailable text appears only when state.unavailable is true.
            // Otherwise the column stays empty, and return@Column ends only the column's content.
            if (list == null) {
                if (state.unavailable) Text(stringResource(R.string.list_unavailable), Modifier.padding(16.dp).testTag("list-unavailable"))
                return@Column
            }
            // The author's profile is looked up among the profiles already loaded. The
            // produceState starts from that match when the list's pubkey first applies and loads
            // the profile only if there was none. A failed load leaves it null.
            val author = state.profiles.firstOrNull { it.pubkey == list.pubkey }
            val authorProfile by produceState(author, list.pubkey) {
                if (value == null) value = runCatching { viewModel.account.profileLoader.loadProfiles(listOf(list.pubkey)).firstOrNull() }.getOrNull()
            }
            ListComposablesKt.ListHeader(list, authorProfile, onProfileClick, currentComposer, 0)
            val tab = state.feedType
            // The indicator uses the tab's ordinal, so it lines up only while the two Tab calls
            // below follow ListTab's declaration order.
            TabRow(tab.ordinal) {
                Tab(tab == ListTab.NOTES, { viewModel.setTab(ListTab.NOTES) }, Modifier.testTag("list-tab-notes"), text = {
                    Text(stringResource(R.string.search_notes))
                })
                // The member count is both the plural quantity and the format argument. For
                // example, 1 picks the singular form and 3 shows "3" in the plural form.
                Tab(tab == ListTab.MEMBERS, { viewModel.setTab(ListTab.MEMBERS) }, Modifier.testTag("list-tab-members"), text = {
                    Text(pluralStringResource(R.plurals.list_members, list.members.size, list.members.size))
                })
            }
            // The account's own pubkey is added to the excluded set, so ListMembersContent gives
            // it no follow toggle. NoAdd keeps the tab from adding members.
            if (tab == ListTab.MEMBERS) {
                val own = viewModel.account.pubkey
                ListComposablesKt.ListMembers(
                    state.profiles, membersState, state.editable, onProfileClick, { pubkey: Any? -> viewModel.removeMember(pubkey as String) },
                    state.excluded + own, state.following, true, { pubkey: Any? -> viewModel.toggleFollow(pubkey as String) }, NoAdd,
                    currentComposer, 0,
                )
            } else {
                // The notes feed needs a MembersNotes service. Any other service, or none, shows
                // the empty text instead.
                val notes = (state.service as? MembersNotes)?.controller
                if (notes == null) {
                    Text(stringResource(R.string.list_feed_empty), Modifier.fillMaxWidth().padding(32.dp).testTag("list-feed-empty"))
                } else {
                    // Remembered per controller. Opening a note and opening a note by id both go
                    // to onNoteClick. Delete and the three mute actions go straight to the
                    // controller.
                    val noteActions = remember(notes) {
                        FeedScreenTypes.NoteActions(
                            { note -> actions.onNoteClick.invoke(note) }, { pubkey -> actions.onProfileClick.invoke(pubkey) }, notes::delete,
                            notes::mute, notes::muteThread, notes::unmuteThread, { id -> actions.onNoteClick.invoke(id) },
                        )
                    }
                    // The feed's empty message is the same list_feed_empty string that is shown
                    // when there is no controller.
                    FeedList.show(
                        notes, notesState, noteActions, FeedScreenTypes.xj4(), stringResource(R.string.list_feed_empty), snackbarState,
                        remember { FeedScreenTypes.de2() }, null, false, null, null, currentComposer, 0, 0x780,
                    )
                }
            }
        }
    }
}

/** The members tab adds no members (the list's editor does, from the top bar's edit). */
private object NoAdd : ValueProvider2 {
    /**
     * Returns null and has no state to watch.
     */
    override fun getValue(): Any? = null
    override fun getState(): Flow<*> = kotlinx.coroutines.flow.emptyFlow<Any?>()
}

/**
 * The members' rows, the first commit's member row each (ProfileListItem): the member opening the
 * profile, a follow toggle while [showActions] for those not in [highlighted] (the account and the
 * excluded), and for an editable list a remove button.
 */
class ListMembersContent(
    private val highlighted: Set<*>, private val members: List<*>, private val showActions: Boolean, private val onAdd: ValueProvider2,
    private val onMemberClick: Function1<Any?, Any?>, private val following: Set<*>, private val onToggle: Function1<Any?, Any?>,
    private val isEditable: Boolean, private val onMemberRemove: Function1<Any?, Any?>,
) : Function1<LazyListScope, Unit> {
    /**
     * One ProfileListItem is built for all rows and called with each row's index. following is
     * passed only while showActions is true. Each member must be a Profile. Rows are keyed by
     * pubkey, so they keep their identity when members reorder.
     */
    override fun invoke(scope: LazyListScope) {
        val row = ProfileListItem(members, onMemberClick, following.takeIf { showActions }, highlighted, onToggle, isEditable, onMemberRemove)
        scope.items(members.size, key = { (members[it] as Profile).pubkey }) { index -> row.invoke(this, index, currentComposer, 0) }
    }
}

class RestartCallback(private val list: Coordinate, private val profile: Profile?, private val onClick: Function1<*, *>, private val changed: Int, private val kind: Byte) :
    Function2<Composer, Int, Unit> {
    /**
     * Calls ListHeader again with the captured arguments and bit 0 of the captured changed value
     * set. The int handed to invoke is ignored.
     */
    override fun invoke(composer: Composer, ignored: Int) = ListComposablesKt.ListHeader(list, profile, onClick, composer, changed or 1)
}

class ListScreenRestart(
    private val onBack: ValueProvider2, private val onProfileClick: Function1<*, *>, private val onEditList: Function1<*, *>,
    private val onNoteClick: Function1<*, *>, private val onReply: Function1<*, *>, private val onRepost: Function1<*, *>,
    private val onReact: Function1<*, *>, private val onZap: Function2<*, *, *>, private val onMediaClick: Function1<*, *>,
    private val viewModel: ListViewModel, private val changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Calls ListScreen again with the captured callbacks and view model, with bit 0 of changed
     * set. The int handed to invoke is ignored.
     */
    override fun invoke(composer: Composer, ignored: Int) = ListComposablesKt.ListScreen(
        onBack, onProfileClick, onEditList, onNoteClick, onReply, onRepost, onReact, onZap, onMediaClick, viewModel, composer, changed or 1,
    )
}

class ListMembersRestart(
    private val members: List<*>, private val listState: LazyListState, private val isEditable: Boolean, private val onMemberClick: Function1<*, *>,
    private val onMemberRemove: Function1<*, *>, private val highlighted: Set<*>, private val following: Set<*>, private val showActions: Boolean,
    private val onToggle: Function1<*, *>, private val onAdd: ValueProvider2, private val changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Calls ListMembers again with the captured arguments in ListMembers' order, with bit 0 of
     * changed set. The int handed to invoke is ignored.
     */
    override fun invoke(composer: Composer, ignored: Int) = ListComposablesKt.ListMembers(
        members, listState, isEditable, onMemberClick, onMemberRemove, highlighted, following, showActions, onToggle, onAdd, composer, changed or 1,
    )
}
