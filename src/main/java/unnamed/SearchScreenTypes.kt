/*
 * Classes the search screen's view model (FeedViewModel2) and its discover list (DiscoverContent)
 * name under names the tree uses for other classes too; they import them by added lines
 * (`import unnamed.SearchScreenTypes.RelayManager;`, `import unnamed.SearchScreenTypes.ChannelUtils;`),
 * which shadow the same-package classes of those names. RelayManager here is the discover list's
 * suggested-profiles manager (unnamed.RelayManager is the account's relay client, which this
 * manager asks); ChannelUtils holds the search screen's note-card callbacks factory
 * (unnamed.ChannelUtils holds other statics R8 merged under that name). ComposeBlockLambda2,
 * StateLambda and LabelContent are the search list's items DiscoverContent and
 * DiscoverButtonContent create under those names.
 */
package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melneno.app.R
import com.melneno.nostr.model.ListAddress
import java.time.Duration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.launch
import java.util.WeakHashMap
import com.melneno.nostr.model.Note
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey

class SearchScreenTypes private constructor() {

    /**
     * The discover list's suggested profiles (SuggestionsViewModel's state, which SuggestionsLoader
     * builds): the follow packs (kind 39089) the account's relays hold, newest first, each a
     * section of its members the account does not follow yet, named by their profiles. [start]
     * loads them once (the view model calls it when it is made), [retry] loads them again;
     * [follow] follows one member and [followAll] every member of a pack, each through the
     * account's follow list in [appScope], so a follow finishes after the screen is gone; who was
     * followed here stays in its section as followed. Sends wait for [sendGate]: while it is
     * closed a follow only leaves send_blocked_tor in [message].
     */
    class RelayManager(
        private val relays: unnamed.RelayManager,
        private val profiles: ProfileStore,
        private val follows: FollowSync,
        self: String,
        private val sendGate: NetworkState,
        scope: CoroutineScope,
        private val appScope: CoroutineScope,
    ) : SuggestionsViewModel(self, scope) {
        /** The packs as sections' entries; null until a load has found them (or after it failed). */
        private val entries = MutableStateFlow<List<Coordinate>?>(null)

        /** Who was followed from the list; null until the first load. */
        private val known = MutableStateFlow<Set<String>?>(null)

        /** Whom the account followed when the list was loaded (left out of the sections). */
        private val followed = MutableStateFlow<Set<String>>(emptySet())

        private val loading = MutableStateFlow(false)

        /** The message the last follow left for the screen (null when none). */
        val message = MutableStateFlow<StringResource?>(null)

        @Suppress("UNCHECKED_CAST")
        val state: StateFlow<SuggestionsUiState> = combine(
            entries, known, followed, profilesById, loading,
            SuggestionsLoader(this, null) as suspend (List<Coordinate>?, Set<String>?, Set<String>, Map<String, Profile>, Boolean) -> SuggestionsUiState,
        ).stateIn(scope, SharingStarted.Eagerly, SuggestionsUiState(StatusPending, null, 6))

        private var loadJob: Job? = null

        /** Loads the packs unless they are loaded or loading already. */
        fun start() {
            if (loadJob != null) return
            load()
        }

        /** Loads the packs again (after a failed load, or to refresh them). */
        fun retry() {
            loadJob?.cancel()
            load()
        }

        private fun load() {
            loading.value = true
            loadJob = scope.launch {
                try {
                    followed.value = follows.load() ?: emptySet()
                    val packs = relays.fetchEvents(Filter().kind(Kind(FOLLOW_PACK.toUShort())).limit(MAX_PACKS.toULong()), TIMEOUT)
                        .groupBy { address(it) }
                        .mapNotNull { (_, versions) -> versions.maxByOrNull { it.createdAt().asSecs() } }
                        .sortedByDescending { it.createdAt().asSecs() }
                        .take(MAX_PACKS)
                    entries.value = packs.map { pack ->
                        val address = address(pack)
                        Coordinate(SuggestionTopic(address), tag(pack, "title") ?: address.identifier, members(pack))
                    }
                    if (known.value == null) known.value = emptySet()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    entries.value = null
                } finally {
                    if (isActive) loading.value = false
                }
            }
        }

        init {
            // The members' profiles as the account's profile store has them (cached or fetched).
            scope.launch { profiles.profilesFlow.collect { known -> profilesById.value = known.filterKeys { it in requestedIds } } }
        }

        /** Asks the profile store for [pubkeys] (fetched from the relays when not cached yet). */
        override suspend fun loadProfiles(pubkeys: List<String>) {
            profiles.loadProfiles(pubkeys, PROFILE_TTL_SECONDS)
            profilesById.value = profiles.profilesFlow.value.filterKeys { it in requestedIds }
        }

        /** Follows [pubkey]; once followed it shows as followed in its sections. */
        fun follow(pubkey: String) {
            send(setOf(pubkey)) { follows.follow(pubkey) }
        }

        /**
         * Follows every member ("p" entry) of the pack at [address] (its newest version on the
         * relays or in the local store); a pack that can't be found leaves error_send_failed.
         */
        fun followAll(address: ListAddress) {
            val members = entries.value?.firstOrNull { it.topic.address == address }?.candidates?.toSet().orEmpty()
            send(members) {
                val filter = Filter().kind(Kind(address.kind.toUShort())).author(PublicKey.parse(address.pubkey))
                    .identifier(address.identifier)
                relays.fetchEvents(filter, TIMEOUT)
                val list = relays.fetchLatestEvent(filter).firstOrNull()
                list != null && follows.followAll(members(list))
            }
        }

        /** Runs one follow in [appScope]; once it is done, [keys] show as followed. */
        private fun send(keys: Set<String>, write: suspend () -> Boolean) {
            if (!sendGate.sendAllowed.value) {
                message.value = StringResource(R.string.send_blocked_tor, emptyList<Any>())
                return
            }
            appScope.launch {
                val done = try {
                    write()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    false
                }
                if (done) known.update { it.orEmpty() + keys }
                else message.value = StringResource(R.string.error_send_failed, emptyList<Any>())
            }
        }

        private fun members(list: Event): List<String> =
            list.tags().toVec().map { it.asVec() }.filter { it.size >= 2 && it[0] == "p" }.map { it[1] }

        private fun tag(event: Event, name: String): String? =
            event.tags().toVec().map { it.asVec() }.firstOrNull { it.size >= 2 && it[0] == name }?.get(1)?.takeIf { it.isNotBlank() }

        private fun address(event: Event) =
            ListAddress(event.kind().asU16().toInt(), event.author().toHex(), tag(event, "d").orEmpty())

        private companion object {
            val TIMEOUT: Duration = Duration.ofSeconds(8)
            const val FOLLOW_PACK = 39089
            const val MAX_PACKS = 20
            const val PROFILE_TTL_SECONDS = 3600L
        }
    }

    /**
     * DiscoverContent's two small items of the merged ComposeBlockLambda2 (whose other kinds reach
     * foundation's text-field internals and stay out with it): kind 2 the recent searches' title
     * with its clear button (the search view model's clearRecent), kind 12 the search's notice
     * (its error text) in the secondary colour.
     */
    class ComposeBlockLambda2(private val state: Any?, private val kind: Byte) : Function3<Any?, Composer, Int, Unit> {
        override fun invoke(scope: Any?, composer: Composer, changed: Int) = runComposable(composer) {
            if (kind.toInt() == 2) {
                val search = (state as FeedViewModel2).search
                Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.search_recent_title), Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                    TextButton({ search.clearRecent() }, Modifier.testTag("search-recent-clear")) {
                        (SheetActionHandler(8) as Function3<Any?, Composer, Int, Any?>).invoke(this, currentComposer, 0)
                    }
                }
            } else {
                Text(
                    resolveText(state as NotificationText, LocalContext.current),
                    Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }

    /** DiscoverContent's hashtag title (kind 5): "#" and the tag of the search in [uiState]. */
    class StateLambda(private val uiState: MutableState<*>, private val kind: Byte) : Function3<Any?, Composer, Int, Unit> {
        override fun invoke(scope: Any?, composer: Composer, changed: Int) =
            SearchSections.header("#" + (uiState.value as FeedState).hashtag.orEmpty(), composer, 0)
    }

    /**
     * The discover section's follow-all label (DiscoverButtonContent, kind 5): "All followed" once
     * every member is followed, else "Follow all" (LabelContent.java is another class, a restart
     * lambda).
     */
    class LabelContent(private val section: DiscoverSection, private val kind: Byte) : Function3<Any?, Composer, Int, Unit> {
        override fun invoke(scope: Any?, composer: Composer, changed: Int) = runComposable(composer) {
            Text(stringResource(if (section.allFollowed) R.string.discover_all_followed else R.string.discover_follow_all))
        }
    }

    /** The search screen's statics R8 merged under ChannelUtils (FeedViewModel2). */
    class ChannelUtils private constructor() {
        companion object {
            /** Each logged-in account's screen requests, while its Account lives. */
            private val requests = WeakHashMap<Account, FeedScreenTypes.oj5>()

            /**
             * The requests the account's search screen sends its host (open a note's thread or an
             * author's profile), one channel per account: the host collects its events.
             */
            @JvmStatic
            fun requestsOf(account: Account): FeedScreenTypes.oj5 =
                synchronized(requests) { requests.getOrPut(account) { FeedScreenTypes.oj5() } }

            /**
             * The search screen's note-card callbacks: opening a note or its author goes to the
             * account's screen requests ([requestsOf]), the note menu's delete, mute, muteThread
             * and unmuteThread to the search store's members FeedViewModel2 binds by name.
             */
            @JvmStatic
            fun createNoteActions(
                account: Account,
                delete: (Note) -> Unit,
                mute: (Note) -> Unit,
                muteThread: (Note) -> Unit,
                unmuteThread: (Note) -> Unit,
            ): FeedScreenTypes.NoteActions =
                NoteActionFactory.create(requestsOf(account), delete, mute, muteThread, unmuteThread)

            /**
             * The article screen's note-menu callbacks (ThreadViewModel binds ThreadViewModel3's
             * delete, mute, muteThread and unmuteThread): the same bundle as the search screen's,
             * opening a note or its author through the account's screen requests.
             */
            @JvmStatic
            fun createMenuActions(
                account: Account,
                delete: (Note) -> Unit,
                mute: (Note) -> Unit,
                muteThread: (Note) -> Unit,
                unmuteThread: (Note) -> Unit,
            ): FeedScreenTypes.NoteActions = createNoteActions(account, delete, mute, muteThread, unmuteThread)
        }
    }
}
