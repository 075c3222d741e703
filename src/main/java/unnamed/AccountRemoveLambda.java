/*
 * Kind 2: an account row's remove button, which asks first: the removal becomes the pending
 * action the confirm dialog runs.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AccountRemoveLambda implements Function0 {
    public final Function0 onRemove;
    public final MutableState dialog;
    public final byte kind;

    public AccountRemoveLambda(Function0 onRemove, MutableState dialog, byte kind) {
        this.onRemove = onRemove;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        dialog.setValue(onRemove);
        return Unit.INSTANCE;
    }
}
