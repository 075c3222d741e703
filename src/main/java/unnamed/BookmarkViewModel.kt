/*
 * Keeps the bookmarks screen state in a StateFlow of BookmarkUiState. loadBookmarks fetches the
 * active account's bookmark entries, and fetches once more with the refresh flag when any entry
 * has no note. Each fetch goes through loadProfiles, which looks up author profiles, builds Holder
 * items, runs each through prepareItem and writes the result into the state. bookmarkNote marks a
 * note id as pending until the resolver calls back, and restorePending keeps such items visible
 * across reloads.
 */
package unnamed

import com.melneno.app.R
import com.melneno.nostr.model.Note
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CoroutineScope as Context2
private typealias ExternalErrorHandler = Function2<Any?, Any?, Any?>

class BookmarkViewModel
    constructor(
        private val dataSource: DataSource,
        private val keyResolver: KeyResolver,
        private val profileClient: ProfileClient,
        noteActions: NoteActions,
        private val noteStore: TipRepository,
        private val session: Session2,
        private val context: Context2,
        private val profileLoader: ProfileLoader,
        private val accountInfo: AccountInfo,
        private val filterRepo: Entry,
        onError: ExternalErrorHandler,
        callback: Callback,
        profileCache: ProfileCache?,
        dispatcher: CoroutineDispatcherProvider,
    ) {


        // Shared by showMessage and prepareItem, so both apply the same note action state.
        private val itemMapper = NoteActionController(
            noteActions, context, session, accountInfo, onError, callback,
        )


        // Stays null when no profile cache is given.
        val syncManager = if (profileCache == null) null else ProfileRepository2(
            profileCache,
            context,
            profileClient,
            dispatcher,
        )


        // Unprepared items from the latest fetch; each loadProfiles call replaces the whole list.
        private var items: List<Holder> = emptyList()


        // Starts with no items; only loadProfiles and the error path in loadBookmarks set
        // isLoading to false.
        private val _uiState = MutableStateFlow(BookmarkUiState(emptyList(), true, null))


        val uiStateFlow = _uiState.asStateFlow()


        // Ids of notes handed to the resolver and not yet finished.
        private val pendingIds = MutableStateFlow(emptySet<String>())


        // Replaces any earlier messages with this one instead of appending, and reapplies the
        // action state to each item; items whose noteUi is null stay null.
        fun showMessage(message: UiText) {
            _uiState.update { state ->
                state.copy(
                    items = state.items.map { item ->
                        item.copy(noteUi = item.noteUi?.let { noteUi -> itemMapper.applyState(noteUi) })
                    },
                    messages = listOf(message),
                )
            }
        }


        suspend fun loadBookmarks(ids: List<String>) {


            try {
                // If dataSource is not a RelayEventFetcher, the ClassCastException is an
                // Exception, so the catch below reports it as a load error.
                val fetcher = dataSource as RelayEventFetcher
                val bookmarked = fetcher.fetchBookmarks(fetcher.accounts.store.activeAccount.value.pubkey, false)


                // The first result is published even when notes are missing, so a partial list
                // shows before the refresh.
                loadProfiles(ids, bookmarked)


                val hasMissingNotes = bookmarked.any { bookmark -> bookmark.note == null }


                // For example, three entries where one has a null note trigger exactly one
                // refreshed fetch; the refreshed result is not checked again.
                if (!hasMissingNotes) {
                    return
                }


                // Some notes could not be resolved; fetch again with a refresh.
                val loaded = fetcher.fetchBookmarks(fetcher.accounts.store.activeAccount.value.pubkey, true)


                loadProfiles(ids, loaded)
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation is not reported as a load error.
                throw e
            } catch (e: Exception) {
                // Leaves the current items as they are.
                _uiState.update { state ->
                    state.copy(
                        isLoading = false,
                        messages = listOf(ResourceText(R.string.bookmarks_error_load, emptyList())),
                    )
                }
            }
        }


        fun bookmarkNote(note: Note) {
            // The id is a set member, so bookmarking the same note twice while one update runs
            // leaves one entry, and the first callback removes it.
            pendingIds.update { ids -> ids + note.id }
            keyResolver.updateBookmark(note) {
                pendingIds.update { ids -> ids - note.id }
            }
        }


        private suspend fun loadProfiles(ids: List<String>, bookmarked: List<BookmarkEntry>) {
            // Entries without a note add no keys; a pubkey shared by several notes may be
            // requested more than once.
            val profileResults = profileClient.fetchProfiles(
                bookmarked.flatMap { bookmark ->
                    listOfNotNull(
                        bookmark.note?.pubkey,
                        bookmark.note?.repostedNote?.pubkey,
                    )
                },
            )


            items = bookmarked.map { bookmark ->
                val item = bookmark.note
                // topicProfile is the reposted author's profile when that profile was found,
                // otherwise the note author's.
                Holder(bookmark.id, item?.let { note ->
                    NoteUi(
                        note = note,
                        profile = profileResults[note.pubkey],
                        topicProfile = note.repostedNote?.let { repost -> profileResults[repost.pubkey] }
                            ?: profileResults[note.pubkey],
                    )
                })
            }


            _uiState.update { state ->
                state.copy(
                    items = restorePending(
                        state.items,
                        items.map { item -> prepareItem(item) },
                        pendingIds.value,
                        ids,
                    ),
                    isLoading = false,
                )
            }


            noteStore.loadTips(bookmarked.mapNotNull { it.note })
        }


        private fun withRelayInfo(noteUi: NoteUi): NoteUi {
            // counts becomes null when the stats map has no entry for the displayed note.
            val relayInfo = (session as SessionImpl).noteStats.countsById.value[displayedNote(noteUi).id]
            return noteUi.copy(
                counts = relayInfo,
            )
        }


        private fun prepareItem(item: Holder): Holder {
            val enriched = item.copy(
                noteUi = item.noteUi?.let { noteUi ->
                    withRelayInfo(itemMapper.applyState(keyResolver.resolve(noteStore.withTips(noteUi))))
                },
            )


            val noteUi = enriched.noteUi
            // A note the filter rejects keeps its Holder with a null noteUi, so the entry's id
            // stays in the list.
            return if (noteUi != null && filterRepo.filterNotes(null, listOf(noteUi)).isEmpty()) {
                enriched.copy(noteUi = null)
            } else {
                enriched
            }
        }


        // Re-inserts pending items that are not in skipIds at their former positions.
        private fun restorePending(
            currentItems: List<Holder>,
            updates: List<Holder>,
            pendingIds: Set<String>,
            skipIds: List<String>,
        ): List<Holder> {
            if (pendingIds.isEmpty()) return updates


            val mutable = ArrayList(updates)
            for ((index, item) in currentItems.withIndex()) {
                // Example: current items [A, B, C] with B pending and updates [A, C] gives [A, B,
                // C].
                if (item.id in pendingIds && item.id !in skipIds && updates.none { it.id == item.id }) {
                    // minOf clamps the position: with updates empty and pending C at index 2, C
                    // goes in at index 0.
                    mutable.add(minOf(index, mutable.size), item.copy(
                        noteUi = item.noteUi?.let { noteUi -> keyResolver.resolve(noteUi) },
                    ))
                }
            }
            return mutable
        }
    }
