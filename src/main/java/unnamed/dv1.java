/*
 * Callbacks that open or close a flag held in a MutableState (R8 merged them, a kind byte tells
 * them apart): kind 3 closes the support dialog; in AppUtils.ThreadScreen kind 20 closes the
 * onboarding overlay and 21 opens it, 22 opens the account switcher, and 23 (dismissed) and 24
 * (done) close it.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class dv1 implements Function0 {
    public final MutableState flag;
    public final byte kind;

    public dv1(MutableState flag, byte kind) {
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Only the opening callbacks raise the flag; every other kind lowers it.
        flag.setValue(kind == 21 || kind == 22);
        return Unit.INSTANCE;
    }
}
