/*
 * Restart block of PollUi.firstVoteButton (kind 5): composes the pending-vote button again.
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
 * Keeps the arguments of one firstVoteButton call so that Compose can run it again when its scope
 * is invalidated. The invoke method takes its first argument as the Composer and ignores the
 * second.
 */
public final class FirstVoteButtonBlock implements Function2 {
    public final String text;
    public final Action onAction;
    public final Action onClick;
    public final int flags;
    public final byte kind;

    public FirstVoteButtonBlock(String text, Action onAction, Action onClick, int flags, byte kind) {
        this.text = text;
        this.onAction = onAction;
        this.onClick = onClick;
        this.flags = flags;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // OR-ing 1 into the saved flags forces the recomposition. The kind field is never read
        // here.
        PollUi.firstVoteButton(text, onAction, onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
