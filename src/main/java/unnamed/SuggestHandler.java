/*
 * The click of a suggested relay in the direct-message relay hint (ComposeLambda2 kind 27,
 * tagged "dm-hint-suggest-<n>"): kind 0 hands the suggested relay to the hint's callback, which
 * adds it to the account's direct-message relays.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SuggestHandler implements Function0 {
    public final Function1 callback;
    public final String relay;
    public final byte kind;

    public SuggestHandler(Function1 callback, String relay, byte kind) {
        this.callback = callback;
        this.relay = relay;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return callback.invoke(relay);
    }
}
