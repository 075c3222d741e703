/*
 * Kind 7: the content of RichNoteText's selection container, the note text itself.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Runs the wrapped content only when the composer's shouldExecute check passes. With changed 2 it
 * calls shouldExecute(false, 0), so a skipping composer jumps to the group end. With changed 1 it
 * passes true and runs content with the fixed flags 6.
 */
public final class q6 implements Function2 {
    public final Function2 content;
    public final byte kind;

    public q6(Function2 content, byte kind) {
        this.content = content;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        if (c.shouldExecute(((Integer) changed & 3) != 2, (Integer) changed & 1)) {
            content.invoke(c, 6);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
