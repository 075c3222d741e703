/*
 * The pieces the first commit's search list (SearchListComposable over DiscoverContent) and its
 * discover sections (SuggestionsLoader, DiscoverButtonContent) name and the tree holds nowhere,
 * written from those callers: the discover suggestions' holder and its state types, the list's
 * item and key lambdas (only the kinds DiscoverContent creates), the sections (profileList), the
 * note results (DiscoverBody.renderBody) and the visible-items report (CommonUtils).
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.melneno.app.R
import com.melneno.nostr.model.ListAddress
import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * What SuggestionsLoader reads of the discover list's holder: the visible members it keeps per
 * pack ([anchors]), the account's own key, the keys whose profiles were asked for, the scope it
 * launches their loading in (PresetPrompt kind 3, through [loadProfiles]) and the profiles found.
 * SearchScreenTypes.RelayManager is the one holder.
 */
abstract class SuggestionsViewModel(@JvmField val selfPubkey: String, @JvmField val scope: CoroutineScope) {
    @JvmField val anchors = HashMap<SuggestionTopic, List<String>>()
    @JvmField val requestedIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
    @JvmField val profilesById = MutableStateFlow<Map<String, Profile>>(emptyMap())

    /** Loads the profiles of [pubkeys] into [profilesById]. */
    abstract suspend fun loadProfiles(pubkeys: List<String>)
}

/** The search list's notice (DiscoverContent's name for the search's error text, a NotificationText). */
interface Notice

/** A discover section's key: the follow pack's address and how many members it names. */
class SuggestionTopic(@JvmField val address: ListAddress, @JvmField val members: Int = 0) {
    override fun equals(other: Any?) = other is SuggestionTopic && other.address == address
    override fun hashCode() = address.hashCode()
}

/** One follow pack as the loader takes it: its topic, title and members ("p" entries). */
class Coordinate(@JvmField val topic: SuggestionTopic, @JvmField val title: String, @JvmField val candidates: List<String>)

/** The discover list's load status. */
sealed interface SuggestionStatus

object StatusPending : SuggestionStatus

object StatusEmpty : SuggestionStatus

object StatusReady : SuggestionStatus

/** The discover list's state under DiscoverContent's name for it: its status and sections. */
open class RecentProfiles(@JvmField val status: SuggestionStatus, @JvmField val sections: List<SuggestionSection>)

/**
 * The discover list's state as SuggestionsLoader builds it; [defaults] is the loader's mask of
 * arguments left out (a null [sections] is no section).
 */
class SuggestionsUiState(status: SuggestionStatus, sections: List<SuggestionSection>?, defaults: Int) :
    RecentProfiles(status, sections.orEmpty())

/** A discover section as its title row (DiscoverButtonContent) reads it. */
open class DiscoverSection(@JvmField val title: String, @JvmField val allFollowed: Boolean)

/** A follow pack's section: its topic and the members shown (up to three). */
class SuggestionSection(
    @JvmField val topic: SuggestionTopic,
    title: String,
    @JvmField val profiles: ArrayList<SuggestedProfile>,
    allFollowed: Boolean,
) : DiscoverSection(title, allFollowed)

/** A member shown in a section, and whether it was followed from the list (ProfileScreenLambda kind 1 draws it). */
class SuggestedProfile(profile: Profile, following: Boolean) : ProfileFollowState(profile, following)

/**
 * DiscoverButtonContent's clicks: kind 0 "Show all", kind 1 "Follow all", each [onTap] with the
 * section.
 */
class SectionAction(private val onTap: Function1<Any?, Any?>, private val section: DiscoverSection, private val kind: Byte) :
    Function0<Unit> {
    override fun invoke() {
        onTap.invoke(section)
    }
}

/** Keys of the recent searches' rows (kind 1). */
class RecentKeyLambda(private val kind: Byte) : Function1<Any?, Any> {
    override fun invoke(query: Any?): Any = "recent:$query"
}

/** Keys of the people found (kind 8): their pubkeys. */
class ItemKeyLambda(private val kind: Byte) : Function1<Any?, Any> {
    override fun invoke(profile: Any?): Any = "person:" + (profile as Profile).pubkey
}

/** The key of the item at an index: [key] of the list's element (kinds 5 and 6). */
class ItemsBlock(private val key: Function1<Any?, Any>, private val list: List<*>, private val kind: Byte) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key.invoke(list[index])
}

/** Does nothing (kind 18): the search's discover sections can't be dismissed. */
class NoopLambda(private val kind: Byte) : Function0<Unit>, Function1<Any?, Unit> {
    override fun invoke() = Unit
    override fun invoke(value: Any?) = Unit
}

/** A recent search's row (kind 1): a tap puts it in the search field and runs it. */
class RecentItemLambda(private val recent: List<*>, private val navigator: FeedViewModel2, private val kind: Byte) :
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = runComposable(composer) {
        val query = recent[index] as String
        Row(Modifier.fillMaxWidth().clickable { navigator.search.setQuery(query); navigator.search.submit() }.padding(horizontal = 16.dp, vertical = 12.dp)) {
            Text(query, style = MaterialTheme.typography.bodyLarge)
        }
    }
}

/** A person found (kind 1): the name it goes by and the start of its about text; a tap opens the profile. */
class NoteItemLambda(private val people: List<*>, private val onOpenProfile: Function1<Any?, Any?>, private val kind: Byte) :
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = runComposable(composer) {
        val profile = people[index] as Profile
        Column(Modifier.fillMaxWidth().clickable { onOpenProfile.invoke(profile.pubkey) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text(profile.label ?: profile.pubkey.take(16), style = MaterialTheme.typography.titleSmall, maxLines = 1)
            profile.about?.let { Text(it, style = MaterialTheme.typography.bodySmall, maxLines = 2, overflow = TextOverflow.Ellipsis) }
        }
    }
}

/**
 * The text search's prompt when no search relay is set (kind 4): the search relays' hint and a
 * button to their settings ([action]).
 */
class HeaderLambda(private val action: Function0<*>, private val kind: Byte) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = runComposable(composer) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text(stringResource(R.string.settings_search_relays_hint), style = MaterialTheme.typography.bodyMedium)
            TextButton({ action.invoke() }, Modifier.testTag("search-open-settings")) {
                (SheetActionHandler(7) as Function3<Any?, Composer, Int, Any?>).invoke(this, currentComposer, 0)
            }
        }
    }
}

/**
 * The hashtag page's footer (kind 20): once it shows, the page before is asked for; a spinner
 * while it loads.
 */
class NotesFooterLambda(private val navigator: FeedViewModel2, private val uiState: MutableState<*>, private val kind: Byte) :
    Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = runComposable(composer) {
        val state = uiState.value as FeedState
        LaunchedEffect(state.notes.size) { navigator.search.requestHashtagFeed() }
        if (state.loadingMore) {
            Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
    }
}

/** The search list's "Nothing found" (ComposeUiHelpers.emptyResults and emptyNotes) and the discover "Show all" label. */
object DiscoverLabels {
    @JvmStatic
    fun nothingFound(composer: Composer) = runComposable(composer) {
        Text(
            stringResource(R.string.search_no_results),
            Modifier.fillMaxWidth().padding(16.dp).testTag("search-empty"),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    @JvmField
    val showAll: ComposableLambda = composableLambdaInstance(-1_853_460_113, true, { _: RowScope, composer: Composer, _: Int ->
        runComposable(composer) { Text(stringResource(R.string.discover_show_all)) }
    })
}

/** Reports the keys of the list's visible items to [onVisible] each time they change. */
object CommonUtils {
    @JvmStatic
    fun trackVisibleItems(state: LazyListState, onVisible: Function1<Any?, Any?>, composer: Composer, changed: Int) = runComposable(composer) {
        val report by rememberUpdatedState(onVisible)
        LaunchedEffect(state) {
            snapshotFlow { state.layoutInfo.visibleItemsInfo.map { it.key } }.distinctUntilChanged().collect { report.invoke(it) }
        }
    }
}

/**
 * The discover sections (DiscoverContent's CompositeKeyHash.profileList): while the packs load a
 * spinner, after a failed load "Retry"; else each pack's title row with "Follow all"
 * (DiscoverButtonContent kind 0, asking first: AppUtils.FollowAllConfirmDialog), its members
 * (ProfileScreenLambda kind 1: a tap opens the profile, the button follows) and "Show all"
 * (DiscoverButtonContent kind 1, opening the pack). [dismissible] adds "Dismiss" ([onDismiss]).
 */
object DiscoverSections {
    @JvmStatic
    fun profileList(
        scope: LazyListScope,
        state: RecentProfiles,
        dismissible: Boolean,
        onDismiss: Function0<*>,
        follow: Function1<Any?, Any?>,
        followAll: Function1<Any?, Any?>,
        onShowAll: Function1<Any?, Any?>,
        onOpenProfile: Function1<Any?, Any?>,
        retry: Function0<*>,
    ) {
        when (state.status) {
            StatusPending -> scope.item("discover-loading") { ComposeUiHelpers.loadingItem.invoke(this, currentComposer, 0) }
            StatusEmpty -> scope.item("discover-retry") {
                TextButton({ retry.invoke() }, Modifier.padding(horizontal = 8.dp).testTag("discover-retry")) {
                    Text(stringResource(R.string.discover_retry))
                }
            }
            StatusReady -> for (section in state.sections) {
                val address = section.topic.address
                val id = address.identifier
                scope.item("discover-section:$address") {
                    var confirm by remember { mutableStateOf(false) }
                    val ask: Function1<Any?, Any?> = remember { { _: Any? -> confirm = true } }
                    (DiscoverButtonContent(section, id, ask) as Function3<Any?, Composer, Int, Any?>).invoke(this, currentComposer, 0)
                    if (confirm) {
                        val count = section.topic.members.takeIf { it > 0 } ?: section.profiles.size
                        AppUtils.FollowAllConfirmDialog(count, { confirm = false; followAll.invoke(address) }, { confirm = false }, currentComposer, 0)
                    }
                }
                scope.items(section.profiles, key = { "discover:$address:" + it.profile.pubkey }) { member ->
                    (ProfileScreenLambda(onOpenProfile, member, follow, 1.toByte()) as Function3<Any?, Composer, Int, Any?>).invoke(this, currentComposer, 0)
                }
                scope.item("discover-show-all:$address") {
                    (DiscoverButtonContent(onShowAll, section, id) as Function3<Any?, Composer, Int, Any?>).invoke(this, currentComposer, 0)
                }
            }
        }
        if (dismissible) {
            scope.item("discover-dismiss") {
                TextButton({ onDismiss.invoke() }, Modifier.padding(horizontal = 8.dp).testTag("discover-dismiss")) {
                    Text(stringResource(R.string.discover_dismiss))
                }
            }
        }
    }
}

/**
 * The notes a search found (DiscoverContent's DiscoverBody.renderBody), each with the first
 * commit's card (CollectionsBuilderKt.NoteListItem) under its note id (the key the visible-notes
 * report reads): a tap opens the note ([onOpenNote]), the author [onOpenProfile]; the card's
 * bookmark, tip, "more", reaction, like and hashtag go to the given callbacks; [names] are the
 * authors' names the card shows.
 */
object DiscoverBody {
    @JvmStatic
    fun renderBody(
        scope: LazyListScope,
        state: FeedState,
        onOpenNote: Function1<Any?, Any?>,
        onOpenProfile: Function1<Any?, Any?>,
        onBookmark: Function1<Any?, Any?>,
        onTip: Function1<Any?, Any?>,
        navigator: FeedViewModel2,
        onMore: Function1<Any?, Any?>,
        onReact: Function2<Any?, Any?, Any?>,
        onLike: Function1<Any?, Any?>,
        onHashtag: Function1<Any?, Any?>,
        names: Map<*, *>?,
    ) {
        scope.items(state.notes, key = { it.note.id }) { holder ->
            val note = holder.note
            val shown = holder.displayNote()
            val item = NoteItem(note, holder.profile ?: Profile.fromPubkey(note.pubkey), holder.authorProfile.takeIf { note.repostedNote != null })
            CollectionsBuilderKt.NoteListItem(
                item, { onOpenNote.invoke(shown) }, { pubkey: String -> onOpenProfile.invoke(pubkey) }, { onOpenNote.invoke(shown) },
                {}, { onLike.invoke(shown) }, { onTip.invoke(shown) }, { onBookmark.invoke(shown) }, {}, { onMore.invoke(shown) },
                { tag: String -> onHashtag.invoke(tag) }, { id: String -> onOpenNote.invoke(id) },
                { target: Note, symbol: String -> onReact.invoke(target, symbol) }, { _: Any? -> },
                names ?: emptyMap<String, String>(), cardHeader, true, true, false, true, false, false, null, currentComposer, 0, 0, 0, CARD_DEFAULTS,
            )
            HorizontalDivider()
        }
    }

    /** NoteListItem's defaults mask: truncate, detailed, showReplyContext, lineAbove and lineBelow take their defaults. */
    private const val CARD_DEFAULTS = 0x3e0000

    private val cardHeader = NoteHeaderState()
}
