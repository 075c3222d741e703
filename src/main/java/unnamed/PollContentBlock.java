/*
 * Restart block of PollUi.pollContent (kind 0 after the no-poll exit, kind 1 after the full body):
 * composes the note's poll again.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.Poll;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

/**
 * Keeps the note, modifier and changed bits that pollContent received on the pass that ended,
 * which lets the composer restart the poll without the caller.
 */
public final class PollContentBlock implements Function2 {
    public final Note note;
    public final Modifier modifier;
    public final int flags;
    public final byte kind;

    public PollContentBlock(Note note, Modifier modifier, int flags, byte kind) {
        this.note = note;
        this.modifier = modifier;
        this.flags = flags;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Takes the composer from the first argument and ignores the second; the captured flags
        // with bit 1 set go through updateChangedFlags before pollContent is called with the
        // stored note and modifier.
        PollUi.pollContent(note, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
