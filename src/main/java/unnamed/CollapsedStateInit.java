/*
 * Kind 11: the initial value of RichNoteText's saved "expanded" flag, a fresh false state (a long
 * note starts collapsed).
 */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;

public final class CollapsedStateInit implements Function0 {
    public final byte kind;

    public CollapsedStateInit(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }
}
