/*
 * A cache of per-note values filled from relays: the values by note id, the ids found and the ids
 * checked without a value. Subclasses say how missing ids are requested (OwnReactionsFetcher).
 * CacheSnapshot carries one fetch's result: values by note id, the ids checked without a value,
 * and how many events it read.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

abstract class CacheFetcher {
    val entries = MutableStateFlow<Map<String, OwnReaction>>(emptyMap())
    val foundIds = MutableStateFlow<Set<String>>(emptySet())
    val emptyIds = MutableStateFlow<Set<String>>(emptySet())

    abstract fun requestMissing(ids: List<String>)
}

@Suppress("UNCHECKED_CAST")
val CacheSnapshot.reactions: Map<String, OwnReaction> get() = map as Map<String, OwnReaction>

@Suppress("UNCHECKED_CAST")
val CacheSnapshot.checkedIds: Set<String> get() = set as Set<String>

val CacheSnapshot.eventCount: Int get() = count
