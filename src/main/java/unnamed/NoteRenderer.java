/*
 * Recomposes a notification row's note preview (NotificationContent.renderNotePreview; kind 0
 * after a pass that had no loaded note, kind 1 after one that drew it).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NoteRenderer implements Function2 {
    public final EventState note;
    public final int changed;
    public final byte kind;

    public NoteRenderer(EventState note, int changed, byte kind) {
        this.note = note;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        NotificationContent.renderNotePreview(this.note, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
