/*
 * The restart of LinkPreviewKt.LinkPreview: it draws the card again with the arguments it was
 * first given.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.melneno.nostr.model.Note;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LinkPreviewUpdate implements Function2 {
    public final Note note;
    public final String url;
    public final LinkPreview preview;
    public final Function0 onDismiss;
    /**
     * Change flags from the first call; invoke passes them back in place of the flags it is
     * handed, and changed1 goes through unchanged.
     */
    public final int changed;
    public final int changed1;

    public LinkPreviewUpdate(Note note, String url, LinkPreview preview, Function0 onDismiss, int changed, int changed1) {
        this.note = note;
        this.url = url;
        this.preview = preview;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ((Integer) changedArg).intValue();
        // Bit 0 is ORed into the saved flags before updateChangedFlags turns them into the flags
        // for the new call, so each redraw starts from the first call's flags.
        LinkPreviewKt.LinkPreview(this.note, this.url, this.preview, this.onDismiss, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
        return Unit.INSTANCE;
    }
}
