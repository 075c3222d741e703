/* Picks a tip amount preset (kind 1): onSelect gets the amount. */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Each invoke passes the same stored amount to onSelect and returns Unit; the kind byte plays no
 * part in the call.
 */
public final class fj implements Function0 {
    public final byte kind;
    public final long amount;
    public final Function1 onSelect;

    public fj(byte kind, long amount, Function1 onSelect) {
        this.kind = kind;
        this.amount = amount;
        this.onSelect = onSelect;
    }

    @Override
    public Object invoke() {
        // The long is boxed to a Long here, since Function1 takes an Object.
        onSelect.invoke(amount);
        return Unit.INSTANCE;
    }
}
