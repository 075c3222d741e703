/*
 * The restart of LinkPreviewKt.NoteLinkPreview (kind 12, the one its creator passes): it draws
 * the note's link preview again with the note and target it was first given.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.melneno.nostr.model.Note;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableRestart implements Function2 {
    public final byte kind;
    public final int changed;
    public final Note note;
    public final LinkPreviewTarget target;

    public ComposableRestart(byte kind, int changed, Note note, LinkPreviewTarget target) {
        this.kind = kind;
        this.changed = changed;
        this.note = note;
        this.target = target;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ((Integer) changedArg).intValue();
        LinkPreviewKt.NoteLinkPreview(this.note, this.target, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
