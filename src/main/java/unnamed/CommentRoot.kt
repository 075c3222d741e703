/*
 * The addressable event a comment (kind 1111) hangs under: its coordinate "kind:pubkey:identifier",
 * its kind, and the event as a note for the publisher's root tags.
 */
package unnamed

import com.melneno.nostr.model.AddressRef
import com.melneno.nostr.model.Note

class CommentRoot(val reference: String, val kind: Int, val note: Note) {
    companion object {
        fun from(event: AddressEvent): CommentRoot {
            val ref = AddressRef(event.kind, event.pubkey, event.identifier)
            val note = Note(
                event.id, event.pubkey, event.content, event.createdAt, event.kind, null, null, null, emptyList(),
                addressRef = ref,
            ).also { it.title = event.tagValue("title") }
            return CommentRoot(ref.toCoordinateString(), event.kind, note)
        }
    }
}
