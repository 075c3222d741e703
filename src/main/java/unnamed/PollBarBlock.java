/*
 * Restart block of PollUi.pollOptionBar: composes the result row again with the same arguments.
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
 * Holds every argument pollOptionBar took on the pass that ended, with its changed bits in flags,
 * so that composing the row again needs nothing else from the caller.
 */
public final class PollBarBlock implements Function2 {
    public final String text;
    public final int percent;
    public final boolean selected;
    public final boolean selectedMe;
    public final String tag;
    public final int flags;

    public PollBarBlock(String text, int percent, boolean selected, boolean selectedMe, String tag, int flags) {
        this.text = text;
        this.percent = percent;
        this.selected = selected;
        this.selectedMe = selectedMe;
        this.tag = tag;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The composer is the first argument; the incoming changed value is ignored, and the
        // captured flags with bit 1 set go through updateChangedFlags instead, so the row is drawn
        // again from the stored text, percent, selection flags and tag.
        PollUi.pollOptionBar(text, percent, selected, selectedMe, tag, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
