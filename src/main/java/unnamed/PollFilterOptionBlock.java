/*
 * Restart block of PollUi.pollFilterOption: composes one filter chip again.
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
 * Keeps the arguments of one PollUi.pollFilterOption call so that Compose can run that call again
 * when its scope restarts. invoke passes the captured text, selection, tag, click action and flags
 * back to pollFilterOption, along with the composer it receives, and returns Unit.
 */
public final class PollFilterOptionBlock implements Function2 {
    public final String text;
    public final boolean selected;
    public final String tag;
    public final Action onClick;
    public final int flags;

    public PollFilterOptionBlock(String text, boolean selected, String tag, Action onClick, int flags) {
        this.text = text;
        this.selected = selected;
        this.tag = tag;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed argument is ignored. The flags captured from the first call are reused with
        // their lowest bit set.
        PollUi.pollFilterOption(text, selected, tag, onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
