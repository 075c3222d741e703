/*
 * Restart callback that re-invokes a TorOnionIcon composable with the captured param, value and
 * flags. Kinds 0 and 1 call the TorIconsKt version, and any other kind calls the TorUiKt one.
 */
package unnamed;

import unnamed.ComposeFlags.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ParamInvoker implements Function2 {
    public final byte kind;
    public final int param;
    public final long value;
    public final int flags;

    public ParamInvoker(int param, long value, int flags, byte kind) {
        this.kind = kind;
        this.param = param;
        this.value = value;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        int flags = this.flags;
        int param = this.param;
        long value = this.value;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;

        switch (kind) {
            case 0:
                changed.getClass();
                // The stored flags are passed with bit 0 set through updateChangedFlags;
                // changedArg is only checked for null.
                TorIconsKt.TorOnionIcon(param, value, composer, ResultKt.updateChangedFlags(flags | 1));
                return unit;
            case 1:
                changed.getClass();
                TorIconsKt.TorOnionIcon(param, value, composer, ResultKt.updateChangedFlags(flags | 1));
                return unit;
            default:
                changed.intValue();
                TorUiKt.TorOnionIcon(param, value, composer, ResultKt.updateChangedFlags(flags | 1));
                return unit;
        }
    }
}
