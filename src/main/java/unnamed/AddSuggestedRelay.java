/* Adds a suggested relay (kind 20): onAdd gets its url. */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A no-argument callback that holds a relay and a consumer; each call passes the relay's a field
 * to onAdd, and invoke never reads kind.
 */
public final class AddSuggestedRelay implements Function0 {
    public final Function1 onAdd;
    public final fo5 relay;
    public final byte kind;

    public AddSuggestedRelay(Function1 onAdd, fo5 relay, byte kind) {
        this.onAdd = onAdd;
        this.relay = relay;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // The result of onAdd is dropped, and Unit is always returned.
        onAdd.invoke(relay.a);
        return Unit.INSTANCE;
    }
}
