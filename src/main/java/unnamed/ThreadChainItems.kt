/*
 * The entries of a note's ancestor chain as NoteChainResolver builds them and ThreadLoader keeps
 * them: a loaded note, an id with a fetch hint (still to be fetched), an id that stays missing,
 * or the address a chain ends at. LookupResult is one local lookup (notes by lowercased id, and
 * the ids found); ChainLookup is a chain, or the ids it still lacks. NoteAuthors names the
 * authors whose relays may hold a note's parent, LocalNoteStore the store the chains read.
 */
package unnamed

import com.melneno.nostr.model.AddressRef
import com.melneno.nostr.model.Note
import rust.nostr.sdk.Filter

sealed class ChainItem {
    abstract val id: String
}

data class LoadedChainItem(@JvmField val note: Note) : ChainItem() {
    override val id: String get() = note.id
}

data class HintedChainItem(override val id: String, @JvmField val hint: MetadataEntry) : ChainItem()

data class MissingChainItem(override val id: String) : ChainItem()

data class AddressChainItem(@JvmField val address: AddressRef) : ChainItem() {
    override val id: String get() = address.toCoordinateString()
}

class LookupResult(@JvmField val notes: Map<String, Note>, @JvmField val foundIds: Set<String>)

class ChainLookup(@JvmField val items: List<ChainItem>?, @JvmField val missing: Set<String>)

object NoteAuthors {
    /** The keys the note tags ("p"; NIP-10 has a reply tag its parent's author), then its author. */
    @JvmStatic
    fun fallbackFor(note: Note): List<String> = (note.mentions + note.pubkey).distinct()
}

/** The relay engine's local database read as notes; fetch asks the relays, which fill it. */
class LocalNoteStore(private val client: RelayManager) {
    suspend fun query(filter: Filter): List<Note> = NoteFetcher.wrapAndFetch(client, client.fetchEvents(filter))

    suspend fun fetch(filter: Filter) {
        client.fetchEvents(filter, client.defaultTimeout)
    }
}
