/*
 * Joins ThreadLoader to the built relay engine, chain store and thread value: the relay fetch its
 * thread queries make (events fetched are kept in the local store, and each is paired with its
 * parsed form, as the deletion filter TipEventResolver takes them), the names it reads ThreadView's
 * fields by, and the chain store's release of a closed thread's ids.
 */
package unnamed

import com.melneno.nostr.model.Note
import com.melneno.tips.event.Event as TipEvent
import com.melneno.tips.event.EventParser
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter

suspend fun RelayManager.fetchParsed(filter: Filter): List<Pair<Event, TipEvent>> =
    fetchEvents(filter, defaultTimeout).map { Pair(it, EventParser.parse(it.asJson())) }

val ThreadView.root: Note? get() = a
val ThreadView.focus: Note get() = b
@Suppress("UNCHECKED_CAST")
val ThreadView.replies: List<Note> get() = c as List<Note>
@Suppress("UNCHECKED_CAST")
val ThreadView.items: List<ChainItem> get() = e as List<ChainItem>

/** The chain store reads the local store on every call and holds no note by id: nothing to free. */
@Suppress("UNUSED_PARAMETER")
internal fun NoteChainResolver.release(ids: Set<String>) = Unit
