/*
 * Applies one kind of feed update to a FeedViewModel for each value collected from a flow, with
 * the constructor's kind byte choosing what the value means and which owner state is rewritten.
 * Most branches rewrite the notes in owner.state through FeedViewModel.mapNotes, while others
 * restart collection, flush pending work or load profiles for a new list.
 */
package unnamed

import com.melneno.app.ui.feed.NoteUi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class FeedUpdateAction(
    val owner: FeedViewModel,
    val kind: Byte,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Kind codes 0 to 9 have their own branches; any other code, including negative bytes,
        // treats the value as a list and goes to refreshList.
        when (kind.toInt()) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val updated = value as Map<String, NoteUi>
                // Notes missing from the updated map keep their current value, so a partial map
                // only replaces the ids it contains.
                owner.notesById.replaceAll { id, note -> updated[id] ?: note }
                owner.state.update { state ->
                    FeedViewModel.mapNotes(state) { note -> updated[note.id] ?: note }
                }
            }
            1 -> {
                val counts = value as Map<*, *>
                // The counts map is not used to rewrite the notes; it is only passed to
                // setForeground after the state update.
                owner.state.update { FeedViewModel.mapNotes(it, owner::withCounts) }
                owner.setForeground(counts)
            }
            // Restart and job launch happen only while the feed is in the foreground; otherwise
            // kind 2 does nothing.
            2 -> if (owner.foregroundActive) {
                owner.restartCollector()
                owner.launchJobs()
            }
            3 -> runRefresh()
            4 -> owner.flushPending()
            5 -> owner.state.update { FeedViewModel.mapNotes(it, owner.dispatch::flags) }
            6 -> owner.state.update { FeedViewModel.mapNotes(it, owner.noteUiMapper::flags) }
            7 -> owner.state.update {
                it.copy(
                    notes = owner.filter.apply(null, it.notes),
                    activeFilter = owner.activeFilter(),
                    hiddenCount = owner.hiddenCount(),
                )
            }

            8 -> owner.state.update { FeedViewModel.mapNotes(it, owner.noteUiMapper::flags) }

            9 -> owner.state.update { FeedViewModel.mapNotes(it, owner.metadataResolver::decorate) }
            else -> refreshList(value as List<*>)
        }
    }

    /**
     * Profiles are loaded before either merge step, and both mergeNotes and addNewNotes receive
     * the same loaded result.
     */
    suspend fun refreshList(list: List<*>) {
        val profiles = owner.loadProfiles(list)
        owner.mergeNotes(profiles)
        owner.addNewNotes(profiles)
    }

    // Waits until the feed is ready, then restarts collection if the feed is in the foreground.
    suspend fun runRefresh() {
        owner.ready.first { it }
        if (owner.foregroundActive) owner.restartCollector()
    }

}
