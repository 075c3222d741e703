/*
 * Captures a note, two callbacks, an enabled flag, flags and a size, so
 * NoteMediaComposables.renderNoteMedia can be replayed with a composer. Both kind branches make
 * the same call with the same arguments.
 */
package unnamed;

import com.melneno.nostr.model.Note;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class NoteItemInvoker implements Function2 {
    public final byte kind;
    public final Note note;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final boolean enabled;
    public final int flags;
    public final byte size;

    public NoteItemInvoker(Note note, Function1 onClick, Function1 onLongClick, boolean enabled, int flags, int size, byte kind){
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
                Composer composer = (Composer)obj;
                ((Integer)obj2).getClass();
                // The flags get their low bit set before o02.G, and the Integer argument is only
                // checked for its type.
                final int changed = RecomposeScopeImplKt.updateChangedFlags((this.flags | 1));
                NoteMediaComposables.renderNoteMedia(this.note, this.onClick, this.onLongClick, this.enabled, composer, changed, this.size);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)obj;
                ((Integer)obj2).getClass();
                final int changed = RecomposeScopeImplKt.updateChangedFlags((this.flags | 1));
                NoteMediaComposables.renderNoteMedia(this.note, this.onClick, this.onLongClick, this.enabled, composer, changed, this.size);
                return Unit.INSTANCE;
            }
        }
    }
}
