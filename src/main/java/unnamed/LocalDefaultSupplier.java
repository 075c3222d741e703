/*
 * Default value factories of composition locals. Kind 21 gives SpringDefaults.defaultSpring's
 * media display settings where no screen provides them.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LocalDefaultSupplier implements Function0 {
    public final byte kind;

    public LocalDefaultSupplier(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 21) {
            return new DefaultSettings();
        }
        throw new IllegalArgumentException("LocalDefaultSupplier kind " + kind);
    }
}
