/*
 * Default factories of the app's composition locals, one per kind (R8 merged these no-argument
 * lambdas into one class). Kind 29: the poll store, absent unless the shell provides one, so the
 * poll view shows its hidden state.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LocalDefaults implements Function0 {
    public final byte kind;

    public LocalDefaults(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 29:
                return null;
            default:
                throw new IllegalStateException("no default for composition local kind " + kind);
        }
    }
}
