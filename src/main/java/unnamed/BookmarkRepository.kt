/*
 * Builds the bookmark feed and publishes it as a StateFlow. syncUserDataFromOrchestrator resolves
 * bookmark references and loads author profiles in one batch, then wraps each note in a
 * BookmarkItem. Each item is then enriched with counts, listeners, like state and zap state, and
 * notes filtered as deleted are dropped. Likes are recorded optimistically in _likedIds. While a
 * sync is replacing the list, liked items the server list does not yet contain keep their old
 * positions. Failures end loading with a one-shot error instead of throwing.
 */
package unnamed

import com.melneno.app.R
import com.melneno.nostr.model.Note

import java.util.concurrent.CancellationException
import kotlin.Any
import unnamed.DeletedNoteFilter as NoteMapper
import unnamed.NetworkState as Preferences
import kotlin.Any as ContactList
import kotlin.Any as FallbackAction
import kotlin.Any as MetadataLoader
import kotlin.Any as ProfileRepository
import unnamed.NotificationText as BookmarkUpdate
import unnamed.resourceText as RichString
import unnamed.ZapStateSource as NostrClient

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class BookmarkRepository(
    private val resolverSource: ResolverSource,
    private val enricher: NoteEnricher,
    private val profileLoader: ProfileLoader,
    relayManager: EventPublisher,
    private val relayManagerSource: NoteFilter,
    private val client: NostrClient,
    private val profileRepository: ProfileRepository,
    private val relayProductionEndpoint: MetadataLoader,
    private val relayListSource: RelayList,
    private val feedMapper: NoteMapper,
    plsRunTiGoogleIntelligenceForMe: suspend (NoteHolder) -> Unit,
    fallbackAction: FallbackAction,
    contactListSource: ContactList?,
    scope: kotlinx.coroutines.CoroutineScope,
    // The viewer's action state over each holder (NoteActions)
    noteActions: NoteStateApplier,
    preferences: Preferences
) {
    private val _state = MutableStateFlow(BookmarkState(emptyList(), true, null, emptySet()))
    val state: StateFlow<BookmarkState> = _state.asStateFlow()

    /**
     * The state flow itself, for the mute outcome callbacks (ComposeLambda2 kinds 6 and 7) that
     * write their snackbar message into the current state.
     */
    val messageState: MutableStateFlow<BookmarkState> get() = _state

    /** The scope the repository was given; the mute outcome callbacks launch follow-up work in it. */
    val repositoryScope: kotlinx.coroutines.CoroutineScope = scope

    /**
     * The bookmark screen's mute actions, run in the repository's scope: the undo a mute
     * snackbar offers (SuspendAction kind 25) lifts the thread mute through it.
     */
    @JvmField
    val m: ProfileSource2? = ProfileSource2(scope)

    /**
     * Shared like handler for this repository's notes; its onLike re-applies like state to a
     * holder and is reused on every sync and state refresh.
     */
    private val likeActions: NoteStateApplier = noteActions

    /**
     * Stays null when no contact list source is given.
     */
    private val contactFeed = contactListSource?.let {
        ContactFeed(it, profileRepository, profileLoader, scope, preferences)
    }

    /**
     * Ids of notes liked locally. preferBookmarksIfPresent reads these to keep such items visible
     * until the server list includes them.
     */
    private val _likedIds = MutableStateFlow(emptySet<String>())
    /**
     * The last assembled list, before per-item sync mapping is applied.
     */
    private var rawBookmarks: List<BookmarkItem> = emptyList()

    /**
     * Re-applies counts, listeners, like state and zap state to the bookmark's note
     */
    private fun mapBookmarkToSyncState(bookmarkItem: BookmarkItem): BookmarkItem {
        // Counts come first so that the overflow listener, like state and zap state are all
        // applied to the counted holder. Quoted-only items have no holder and pass through
        // unchanged.
        val updatedBookmarkItem = bookmarkItem.bookmarkItem?.let { holder ->
            val withInteractions = enricher.setupOverflowListener(relayManagerSource.applyCounts(holder))
            applyZapState(likeActions.onLike(withInteractions))
        }

        return preAuthAndNextTick(bookmarkItem.copy(
            bookmarkItem = updatedBookmarkItem
        ))
    }

    /**
     * Drops the bookmark's note when it is filtered out as deleted
     */
    private fun preAuthAndNextTick(bookmarkItem: BookmarkItem): BookmarkItem {
        val raw = bookmarkItem.bookmarkItem ?: return bookmarkItem
        val filtered = feedMapper.filterDeleted(null, listOf(raw))
        return if (filtered.isEmpty()) {
            bookmarkItem.copy(bookmarkItem = null)
        } else {
            bookmarkItem
        }
    }

    /**
     * Keeps pending bookmarks that the loaded list doesn't contain yet at their previous positions
     */
    private fun preferBookmarksIfPresent(
        previousItems: List<BookmarkItem>,
        newItems: List<BookmarkItem>,
        likedIds: Set<String>,
        processedServerIds: List<String>
    ): List<BookmarkItem> {
        // With nothing liked locally there is nothing to preserve, so the server list wins
        // outright.
        if (likedIds.isEmpty()) return newItems

        val result = newItems.toMutableList()
        previousItems.forEachIndexed { index, bookmarkItem ->
            if (bookmarkItem.originalNoteId in likedIds && bookmarkItem.originalNoteId !in processedServerIds) {
                // Inserting in index order rebuilds old positions. For example, previous [A,B,C]
                // with B pending and new [A,C] gives [A,B,C]. An index past the end, such as 5
                // against size 2, appends at the end instead.
                val insertPos = index.coerceAtMost(result.size)
                result.add(insertPos, bookmarkItem.copy(
                    bookmarkItem = bookmarkItem.bookmarkItem?.let { enricher.setupOverflowListener(it) }
                ))
            }
        }
        return result
    }

    fun getAllFollowedPubkeys(): List<String> {
        // Returns the URL of every item in the resolver's nip47Relays list.
        return resolverSource.relays.nip47Relays.value.items().map { it.url }
    }

    fun onLike(note: Note) {
        // Optimistic UI update
        _likedIds.update { ids -> ids + note.id }
        // The callback passed to queueLike removes the id again, undoing the optimistic mark.
        enricher.queueLike(note) {
            _likedIds.update { ids -> ids - note.id }
        }
    }

    /**
     * Re-applies like state to every loaded note without resolving anything. It also publishes the
     * given update as a one-shot error event.
     */
    fun updateColumnFeedState(bookmarksData: BookmarkUpdate) {
        _state.update { current ->
            val updatedItems = current.bookmarkItems.map { bookmarkItem ->
                bookmarkItem.copy(
                    bookmarkItem = bookmarkItem.bookmarkItem?.let { holder ->
                        likeActions.onLike(holder)
                    }
                )
            }
            current.copy(
                bookmarkItems = updatedItems,
                error = singleEvent(bookmarksData)
            )
        }
    }

    /**
     * The given ids are not resolved here. They are passed on as the server-confirmed ids that
     * decide which liked items still count as pending.
     */
    suspend fun syncUserDataFromOrchestrator(bookmarksData: List<String>) {
        try {
            val entries = resolverSource.resolveReferences(
                relays = resolverSource.relays.nip47Relays.value.items(),
                liftResolutionLimitIf = false
            )
            assembleBookmarkItemsIfMetadataPresent(bookmarksData, entries)

            // An empty first result skips the unlimited second pass.
            if (entries.isEmpty()) return

            // Resolve again without the limit when some notes are still missing
            val hasMissingData = entries.any { it.bookmarkItem == null }
            if (hasMissingData) {
                val updated = resolverSource.resolveReferences(
                    relays = resolverSource.relays.nip47Relays.value.items(),
                    liftResolutionLimitIf = true
                )
                assembleBookmarkItemsIfMetadataPresent(bookmarksData, updated)
            }
        } catch (e: CancellationException) {
            // Without this clause the generic Exception handler below would turn a coroutine
            // cancellation into a load error.
            throw e // Cancellation must propagate
        } catch (e: Exception) {
            _state.update {
                it.copy(
                    isLoading = false,
                    error = singleEvent(RichString(R.string.bookmarks_error_load, listOf()))
                )
            }
        }
    }

    private suspend fun assembleBookmarkItemsIfMetadataPresent(
        originalBookmarks: List<String>,
        entries: List<BookmarkEntry>
    ) {
        // Collects the authors of both notes and reposted notes, so a single load call fetches
        // every profile needed.
        val allPubkeys = entries.flatMap { entry ->
            listOfNotNull(
                entry.bookmarkItem?.authorPubkey,
                entry.bookmarkItem?.repostedNote?.authorPubkey
            )
        }
        val profiles = profileLoader.load(allPubkeys)

        val updatedBookmarks = entries.map { entry ->
            when {
                // Quote entries carry no note of their own, only the quoted bookmark.
                entry.quotedBookmark != null -> {
                    BookmarkItem(
                        originalNoteId = entry.id,
                        bookmarkItem = null,
                        quotedBookmark = entry.quotedBookmark
                    )
                }
                else -> {
                    val note = entry.bookmarkItem?.let { bookmarked ->
                        val profile = profiles[bookmarked.authorPubkey]
                        // Uses the reposted author's profile when one is found. Otherwise it falls
                        // back to the bookmarking author's profile, including when there is no
                        // repost.
                        val rpProfile = bookmarked.repostedNote?.let { profiles[it.authorPubkey] }
                            ?: profiles[bookmarked.authorPubkey]

                        NoteHolder(bookmarked, profile, rpProfile)
                    }

                    BookmarkItem(
                        originalNoteId = entry.id,
                        bookmarkItem = note,
                        quotedBookmark = null
                    )
                }
            }
        }

        rawBookmarks = updatedBookmarks

        // Mapping happens inside update, so enrichment and pending-item merging are computed
        // against the same current state.
        _state.update { currentState ->
            val newItems = rawBookmarks.map { mapBookmarkToSyncState(it) }
            currentState.copy(
                bookmarkItems = preferBookmarksIfPresent(
                    previousItems = currentState.bookmarkItems,
                    newItems = newItems,
                    likedIds = _likedIds.value,
                    processedServerIds = originalBookmarks
                ),
                isLoading = false
            )
        }

        val notesToBuffer = entries.mapNotNull { it.bookmarkItem }
        // Notes are handed to the buffer only after the state has been published.
        relayManagerSource.onNewNotesReceived(notesToBuffer)
    }

    private fun applyZapState(holder: NoteHolder): NoteHolder {
        val zapState = client.zapStates.value[holder.displayNote().id]
        // Returns the same holder when nothing changed, avoiding a copy. A note with no entry in
        // zapStates gets a null zapState.
        if (zapState == holder.zapState) {
            return holder
        }
        return holder.copy(zapState = zapState)
    }
}
