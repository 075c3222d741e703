/*
 * What ThreadLoader works on for one open thread: the focused note, its root id and the ids the
 * reply queries name (FilterState, whose ancestor items and complete flag are read and written
 * under lock); a load request (the ids to have stored, and a result when one is already at hand);
 * and the listener ThreadLoader calls after each change it publishes.
 */
package unnamed

import com.melneno.nostr.model.Note
import kotlinx.coroutines.sync.Mutex

class FilterState(@JvmField val note: Note, @JvmField val rootId: String, @JvmField val eventIds: List<String>) {
    @JvmField val lock = Mutex()
    @Volatile @JvmField var items: List<ChainItem> = emptyList()
    @Volatile @JvmField var complete: Boolean = false
}

class LoadRequest(@JvmField val ids: List<String>, @JvmField val result: Any?)

fun interface UpdateListener {
    fun onUpdate(changed: Boolean)
}
