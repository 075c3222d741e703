/*
 * Wraps a one-argument callback as a no-argument function: each invoke passes the target's value,
 * read at call time, to onPress and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackAction implements Function0 {
    public final Function1 onPress;
    public final ActionTarget target;
    public final byte kind;

    public CallbackAction(Function1 onPress, ActionTarget target, byte kind) {
        this.kind = kind;
        this.onPress = onPress;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Always returns Unit.INSTANCE after the callback runs.
        Unit unit = Unit.INSTANCE;
        ActionTarget target = this.target;
        Function1 onPress = this.onPress;
        // Both switch branches make the same call, so the stored kind byte does not change the
        // result.
        switch (this.kind) {
            case 0:
                onPress.invoke(target.value);
                return unit;
            default:
                onPress.invoke(target.value);
                return unit;
        }
    }
}
