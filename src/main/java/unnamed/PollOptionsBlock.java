/*
 * Restart block of PollUi.pollOptions: composes the multiple-choice options again.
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
 * Keeps the arguments of one PollUi.pollOptions call so that Compose can rerun it when its scope
 * restarts. invoke passes the captured text, poll, enabled flag and vote callback back to
 * pollOptions, along with the composer it receives, and returns Unit.
 */
public final class PollOptionsBlock implements Function2 {
    public final String text;
    public final Poll poll;
    public final boolean enabled;
    public final Function1 onVote;
    public final int flags;

    public PollOptionsBlock(String text, Poll poll, boolean enabled, Function1 onVote, int flags) {
        this.text = text;
        this.poll = poll;
        this.enabled = enabled;
        this.onVote = onVote;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed argument is ignored. The saved flags, ORed with 1, go through
        // updateChangedFlags.
        PollUi.pollOptions(text, poll, enabled, onVote, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
