/*
 * Restart block of PollUi.pollFilters (kind 1): composes the pair of filter chips again.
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
 * Keeps the arguments of one PollUi.pollFilters call so that Compose can run it again when its
 * scope restarts. invoke passes the captured following flag, note id and toggle callback back to
 * pollFilters, along with the composer it receives, and returns Unit.
 */
public final class PollFiltersBlock implements Function2 {
    public final byte kind;
    public final int flags;
    public final String noteId;
    public final Function1 onToggleFilter;
    public final boolean following;

    public PollFiltersBlock(byte kind, int flags, String noteId, Function1 onToggleFilter, boolean following) {
        this.kind = kind;
        this.flags = flags;
        this.noteId = noteId;
        this.onToggleFilter = onToggleFilter;
        this.following = following;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed argument goes unused. Instead, the flags saved from the first call, with bit
        // 0 set, go through updateChangedFlags.
        PollUi.pollFilters(following, noteId, onToggleFilter, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
