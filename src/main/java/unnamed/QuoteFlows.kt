/*
 * The flows a quoted note's card reads its author from (QuoteComponents.QuoteCard): the author's
 * profile in the profile store, with the author the lookup found until the store has one, or the
 * found author alone when there is no store.
 */
package unnamed

import com.melneno.nostr.model.Profile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** Kind 0: the profile of [pubkey] in the store's map of profiles (null until it has one). */
class ProfileFlow(private val profiles: StateFlow<*>, private val pubkey: String, private val kind: Byte) : Flow<Profile?> {
    override suspend fun collect(collector: FlowCollector<Profile?>) = when (kind.toInt()) {
        0 -> profiles.collect { collector.emit((it as Map<*, *>)[pubkey] as Profile?) }
        else -> throw IllegalArgumentException("ProfileFlow kind $kind")
    }
}

/** Kind 15: each profile [source] emits, or the found note's author (its sender) while it has none. */
class AuthorFlow(private val source: Flow<*>, private val found: NoteResult, private val kind: Byte) : Flow<Profile> {
    override suspend fun collect(collector: FlowCollector<Profile>) = when (kind.toInt()) {
        15 -> source.collect { collector.emit(it as Profile? ?: found.sender) }
        else -> throw IllegalArgumentException("AuthorFlow kind $kind")
    }
}

/** Kind 1: [value] once. */
class SingleValueFlow(private val value: Any?, private val kind: Byte) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = when (kind.toInt()) {
        1 -> collector.emit(value)
        else -> throw IllegalArgumentException("SingleValueFlow kind $kind")
    }
}
