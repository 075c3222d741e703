/*
 * Captures a note, two callbacks, an enabled flag, flags and a size, so
 * NoteMediaComposables.renderNoteMedia can be replayed with a composer. Both kind branches make
 * the same call with the same arguments.
 */
package unnamed;

import com.melneno.nostr.model.Note;

public final class NoteItemInvoker implements p72 {
    public final byte kind;
    public final Note note;
    public final b72 onClick;
    public final b72 onLongClick;
    public final boolean enabled;
    public final int flags;
    public final byte size;

    public NoteItemInvoker(Note note, b72 onClick, b72 onLongClick, boolean enabled, int flags, int size, byte kind){
        this.kind = kind;
        this.note = note;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.enabled = enabled;
        this.flags = flags;
        // The size is narrowed to a byte, so only its low 8 bits survive. For example, 300 is
        // stored as 44.
        this.size = (byte)size;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                t82 composer = (t82)obj;
                ((Integer)obj2).getClass();
                // The flags get their low bit set before o02.G, and the Integer argument is only
                // checked for its type.
                final int changed = o02.G((this.flags | 1));
                NoteMediaComposables.renderNoteMedia(this.note, this.onClick, this.onLongClick, this.enabled, composer, changed, this.size);
                return ec7.a;
            }
            default: {
                t82 composer = (t82)obj;
                ((Integer)obj2).getClass();
                final int changed = o02.G((this.flags | 1));
                NoteMediaComposables.renderNoteMedia(this.note, this.onClick, this.onLongClick, this.enabled, composer, changed, this.size);
                return ec7.a;
            }
        }
    }
}
