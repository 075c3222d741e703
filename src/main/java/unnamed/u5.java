/*
 * R8's merged no-argument lambdas under this short name; the tree creates kind 0, the deferred
 * action SuspendAction kind 0 hands its callback ({ action() }), which runs the wrapped action.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class u5 implements Function0 {
    public final byte kind;
    public final Function0 action;

    public u5(Function0 action, byte kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
