/*
 * A dialog button's action (kind 9): closes the dialog, then runs the action the button stands
 * for (the logout dialog's show-key button).
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PairAction implements Callback, Function0 {
    public final Function0 action;
    public final MutableState dialogShown;
    public final byte kind;

    public PairAction(Function0 action, MutableState dialogShown, byte kind) {
        this.action = action;
        this.dialogShown = dialogShown;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        this.dialogShown.setValue(Boolean.FALSE);
        this.action.invoke();
        return Unit.INSTANCE;
    }

    @Override
    public Object call() {
        return invoke();
    }
}
