/*
 * The default of TorUiKt.torEnabledLocal, read where TorSetupContent supplied no value: Tor counts
 * as off there. The kind byte (11) is the one its creator passes; it has no other kinds.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class TorEnabledSupplier implements Function0 {

    public final byte kind;

    public TorEnabledSupplier(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
