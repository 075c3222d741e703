/*
 * Restart block of PollUi.pollFooter (kind 6): composes the poll's summary line again.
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
 * Keeps the arguments of one PollUi.pollFooter call so that Compose can rerun it when its scope
 * restarts. invoke passes the captured poll, its PollResult, the note id and the filter toggle
 * back to pollFooter, along with the composer it receives, and returns Unit.
 */
public final class PollFooterBlock implements Function2 {
    public final Poll poll;
    public final PollResult pollResult;
    public final String noteId;
    public final Function1 onToggleFilter;
    public final int flags;
    public final byte kind;

    public PollFooterBlock(Poll poll, PollResult pollResult, String noteId, Function1 onToggleFilter, int flags, byte kind) {
        this.poll = poll;
        this.pollResult = pollResult;
        this.noteId = noteId;
        this.onToggleFilter = onToggleFilter;
        this.flags = flags;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only the flags captured from the first call are used here, ORed with 1 and passed
        // through updateChangedFlags. The changed argument is ignored.
        PollUi.pollFooter(poll, pollResult, noteId, onToggleFilter, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
