/*
 * The click on an address card's host row: kind 2 hands the host's key to the profile callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HostClick implements Function0 {
    public final Function1 onClick;
    public final AddressCardState state;
    public final byte kind;

    public HostClick(Function1 onClick, AddressCardState state, byte kind) {
        this.onClick = onClick;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind != 2) {
            throw new IllegalArgumentException("HostClick kind " + kind);
        }
        onClick.invoke(state.host);
        return Unit.INSTANCE;
    }
}
