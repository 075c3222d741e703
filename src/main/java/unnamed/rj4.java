/*
 * The taps on a note's media cover (NoteMediaComposables.renderNoteMedia): kind 0 shows media
 * covered as sensitive, kind 1 loads media held back by the load-on-tap setting. Both add the
 * note's id to the revealed ids (RevealedMedia.b), which lifts either cover.
 */
package unnamed;

import com.melneno.nostr.model.Note;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class rj4 implements Function0 {
    public final Note note;
    public final byte kind;

    public rj4(Note note, byte kind) {
        this.note = note;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            case 1:
                AddressCardTypes.MutedKeys.reveal(this.note.a);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("rj4 kind " + this.kind);
        }
    }
}
