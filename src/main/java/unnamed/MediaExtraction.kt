/* What NoteMedia.parse finds in a note: its media, the text without them, the quoted note. */
package unnamed

import com.melneno.nostr.model.AddressRef
import com.melneno.nostr.model.LightningInvoice
import com.melneno.nostr.model.NoteMedia

class MediaExtraction(
    @JvmField val media: List<NoteMedia>,
    @JvmField val text: String,
    @JvmField val preview: MediaPreview?,
    @JvmField val addressRef: AddressRef?,
    @JvmField val invoice: LightningInvoice?,
)

/** The note a note quotes: its id, the relays its link names, and the relay its q tag names. */
class MediaPreview(@JvmField val id: String, @JvmField val relays: List<String>, @JvmField val relayHint: String?)
