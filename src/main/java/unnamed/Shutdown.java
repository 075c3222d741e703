/*
 * A recomposition loop's shutdown bookkeeping: the lock its state changes take (c), the cause it
 * was closed with (e) and its state (u); the completion handler of its job writes the last two.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class Shutdown {
    public final Object c = new Object();
    public Throwable e;
    public final MutableState u = SnapshotStateKt.mutableStateOf(ShutDownState.Inactive, SnapshotStateKt.structuralEqualityPolicy());
}
