/*
 * Kind 24: the restart of QuoteComponents.QuoteMedia with the arguments it last ran with.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.NoteMedia;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Runs QuoteComponents.QuoteMedia again, with the note, media and click handler it last ran with,
 * when Compose calls this as (composer, force); only kind 24 has a body.
 */
public final class RestartAction implements Function2 {
    public final Note note;
    public final NoteMedia noteMedia;
    public final Function0 onClick;
    /**
     * The changed-flags word from the original QuoteMedia call, kept so the rerun passes it back.
     */
    public final int changed;
    public final byte kind;

    public RestartAction(Note note, NoteMedia noteMedia, Function0 onClick, int changed, byte kind) {
        this.note = note;
        this.noteMedia = noteMedia;
        this.onClick = onClick;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        switch (this.kind) {
            case 24:
                ((Integer) force).getClass();
                // ORing in 1 sets the lowest flag bit, which makes the rerun compose even when the
                // arguments look unchanged.
                QuoteComponents.QuoteMedia(this.note, this.noteMedia, this.onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                // Any other kind byte throws, with the kind in the message.
                throw new IllegalArgumentException("RestartAction kind " + this.kind);
        }
    }
}
