/*
 * A one-argument function that ignores its ActionContext argument. It returns a new
 * ModeSubscription over the stored StateSource, with mode 0 when its own mode is 0 and 1 for any
 * other mode.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ModeMapper implements Function1 {
    public final byte mode;
    public final StateSource source;

    public ModeMapper(StateSource stateSource, byte b) {
        this.mode = b;
        this.source = stateSource;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.mode;
        StateSource stateSource = this.source;
        ActionContext actionContext = (ActionContext) obj;
        switch (b) {
            case 0:
                return new ModeSubscription(stateSource, (byte) 0);
            default:
                return new ModeSubscription(stateSource, (byte) 1);
        }
    }
}
