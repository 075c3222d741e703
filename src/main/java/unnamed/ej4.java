/*
 * Kind 1: RichNoteText's "more" button, which expands a collapsed note by setting its saved
 * expanded flag.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ej4 implements Function0 {
    public final MutableState expanded;
    public final byte kind;

    public ej4(MutableState expanded, byte kind) {
        this.expanded = expanded;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        expanded.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
