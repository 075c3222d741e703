/*
 * The restart lambda of TorUiKt.TorMessageDialog: shows the progress dialog again with the
 * captured bootstrap percentage (null before tor reported one) and both callbacks. The kind byte
 * (17) is the one its creator passes; it has no other kinds.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ChipLambda implements Function2 {

    public final Integer message;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int changed;
    public final byte kind;

    public ChipLambda(Integer message, Function0 onConfirm, Function0 onDismiss, int changed, byte kind) {
        this.message = message;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        TorUiKt.TorMessageDialog(message, onConfirm, onDismiss, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
