/*
 * Receives values emitted by several flows and applies each one to a shared FeedViewModel,
 * choosing the handling by the kind byte fixed at construction. Most branches rebuild the view
 * model's state with a compare-and-set retry loop over FeedViewModel.mapNotes, so concurrent
 * writers never lose each other's updates. Other branches trigger refreshes, paging or reply
 * resolution, and a few hand off to helper methods. A dispatcher only ever takes the one branch
 * chosen by its kind, so each flow needs its own instance.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first

// Flow collector; `kind` selects how an emitted value is applied to the view model.
class FeedDispatcher(
    @kotlin.jvm.JvmField val viewModel: FeedViewModel,
    @kotlin.jvm.JvmField val kind: Byte
) : FeedAction {
    /**
     * The runtime type of obj must match the kind's branch (Map, Unit, PagingState, Set, FlagEvent
     * or List), or the cast throws ClassCastException; any kind above 11 falls through to the List
     * branch.
     */
    override suspend fun invoke(obj: Any?): Any? {
        val p = viewModel
        when (kind.toInt()) {
            0 -> {
                val map = obj as Map<*, *>
                // Updates every entry of pageById in place before the state loop, so page data
                // changes even when the state compare-and-set has to retry.
                p.pageById.replaceAll(PageUpdater(map, 16))
                var snapshot: FeedUiState
                // Reads a snapshot, derives a new state and writes it only if state still holds
                // that snapshot; if another writer changed it first, the whole mapping runs again,
                // so the mapper may run more than once.
                do {
                    snapshot = p.state.value
                    val updated = FeedViewModel.mapNotes(snapshot, MapUpdater(map, 1))
                } while (!p.state.compareAndSet(snapshot, updated))
                return kotlin.Unit
            }
            1 -> {
                val sideEffect = obj as kotlin.Unit
                var snapshot: FeedUiState
                do {
                    snapshot = p.state.value
                    val updated = FeedViewModel.mapNotes(snapshot, ListAddFunction(1, p.cache, NoteFilter::class.java, "decorate", "decorate(Lcom/melneno/app/ui/feed/NoteUi;)Lcom/melneno/app/ui/feed/NoteUi;", 0, 8))
                } while (!p.state.compareAndSet(snapshot, updated))
                return kotlin.Unit
            }
            2 -> {
                val map = obj as Map<*, *>
                val p1 = viewModel
                var snapshot: FeedUiState
                do {
                    snapshot = p1.state.value
                    val updated = FeedViewModel.mapNotes(snapshot, ListAddFunction(1, p1, FeedViewModel::class.java, "withCounts", "withCounts(Lcom/melneno/app/ui/feed/NoteUi;)Lcom/melneno/app/ui/feed/NoteUi;", 0, 9))
                } while (!p1.state.compareAndSet(snapshot, updated))
                // Runs only after the state write succeeds, so the ready check always sees notes
                // that already carry their updated counts.
                p1.checkReadyState(map)
                return kotlin.Unit
            }
            3 -> {
                val sideEffect = obj as kotlin.Unit
                // When the view model is inactive, the signal is dropped rather than queued.
                if (p.active) {
                    p.startRefreshJob()
                    p.reloadFeed()
                }
                return kotlin.Unit
            }
            4 -> {
                val ps = obj as PagingState
                if (ps.shouldLoad()) {
                    // Sets the retry count before maybeLoadMore so that call starts from this
                    // value.
                    p.retryCount = 3
                    p.maybeLoadMore()
                }
                return kotlin.Unit
            }
            5 -> {
                val sideEffect = obj as kotlin.Unit
                return syncFeed()
            }
            6 -> {
                val ids = obj as Set<*>
                return processSet(ids)
            }
            7 -> {
                val sideEffect = obj as kotlin.Unit
                p.collectUnreadIds()
                return kotlin.Unit
            }
            8 -> {
                val e = obj as FlagEvent
                var snapshot: FeedUiState
                do {
                    snapshot = p.state.value
                    val updated = FeedViewModel.mapNotes(snapshot, ListAddFunction(1, p.pipeline, NoteEnricher::class.java, "flags", "flags(Lcom/melneno/app/ui/feed/NoteUi;)Lcom/melneno/app/ui/feed/NoteUi;", 0, 10))
                } while (!p.state.compareAndSet(snapshot, updated))
                return kotlin.Unit
            }
            9 -> {
                // This branch never reads obj, so any emitted value, even null, triggers the
                // remap.
                var snapshot: FeedUiState
                do {
                    snapshot = p.state.value
                    val updated = FeedViewModel.mapNotes(snapshot, ListAddFunction(1, p.noteActions, NoteActions::class.java, "flags", "flags(Lcom/melneno/app/ui/feed/NoteUi;)Lcom/melneno/app/ui/feed/NoteUi;", 0, 11))
                } while (!p.state.compareAndSet(snapshot, updated))
                return kotlin.Unit
            }
            10 -> {
                val sideEffect = obj as kotlin.Unit
                var snapshot: FeedUiState
                do {
                    snapshot = p.state.value
                    // Replaces content, mode and pinned flag in one copy, so observers never see a
                    // state where only some of the three have changed.
                    val updated = snapshot.copy(content = NoteMapper.applyConfig(p.remoteConfig, snapshot.content), mode = p.computeMode(), isPinned = p.computePinned())
                } while (!p.state.compareAndSet(snapshot, updated))
                return kotlin.Unit
            }
            11 -> {
                val e = obj as Set<*>
                var snapshot: FeedUiState
                do {
                    snapshot = p.state.value
                    val updated = FeedViewModel.mapNotes(snapshot, ListAddFunction(1, p.noteActions, NoteActions::class.java, "flags", "flags(Lcom/melneno/app/ui/feed/NoteUi;)Lcom/melneno/app/ui/feed/NoteUi;", 0, 12))
                } while (!p.state.compareAndSet(snapshot, updated))
                return kotlin.Unit
            }
            else -> {
                // Any kind without its own branch lands here, so it must be fed a List.
                val notes = obj as List<*>
                return processList(notes)
            }
        }
    }

    suspend fun syncFeed() {
        val p = viewModel
        // Suspends until isReady yields true; active is checked only after that, so a view model
        // that became inactive while waiting starts no refresh job.
        p.isReady.first { it }
        if (p.active) {
            p.startRefreshJob()
        }
    }

    suspend fun processList(notes: List<*>) {
        val p = viewModel
        // Filtering happens first, so both refreshFeed and addNewNotes receive the same
        // already-filtered list.
        val visible = p.filterBlocked(notes)
        p.refreshFeed(visible)
        p.addNewNotes(visible)
    }

    suspend fun processSet(ids: Set<*>) {
        try {
            viewModel.resolveReplies(ids)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }
}
