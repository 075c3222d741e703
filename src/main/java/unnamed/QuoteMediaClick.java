/*
 * The tap on a quoted note's image (QuoteComponents.QuoteMedia): while the image is covered (as
 * sensitive, or held back until tapped) the tap lifts the cover by adding the note's id to the
 * revealed ids, as on the note cards; once shown, it opens the quoted note.
 */
package unnamed;

import com.melneno.nostr.model.Note;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QuoteMediaClick implements Function0 {
    public final boolean sensitive;
    public final boolean deferred;
    public final Note note;
    public final Function0 onClick;

    public QuoteMediaClick(boolean sensitive, boolean deferred, Note note, Function0 onClick) {
        this.sensitive = sensitive;
        this.deferred = deferred;
        this.note = note;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke() {
        if (this.sensitive || this.deferred) {
            AddressCardTypes.MutedKeys.reveal(this.note.id);
        } else {
            this.onClick.invoke();
        }
        return Unit.INSTANCE;
    }
}
