/*
 * The shell's small no-argument factories (R8 merged them into one class told apart by a kind
 * byte). Kinds 1, 2, 4 and 5 are the initial values AppUtils saves with rememberSaveable: a fresh
 * false flag for the onboarding overlay, the account switcher, and the handled and pending marks
 * of ProfileScreen's Tor-ready feed reload. Kind 3 is the poll controller's clock: the current time
 * in seconds, which poll votes and end times are compared in.
 */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;

public final class sl3 implements Function0 {
    public final byte kind;

    public sl3(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 3) {
            return System.currentTimeMillis() / 1000L;
        }
        // Kinds 1, 2, 4 and 5: a closed overlay or sheet, nothing handled, nothing pending.
        return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }
}
