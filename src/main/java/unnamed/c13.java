/*
 * Merged one-argument steps of the navigation bodies. Kind 27 steps from a graph to its start
 * destination (null for a plain destination), so a sequence of it ends at the innermost start.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class c13 implements Function1 {
    public final byte kind;

    public c13(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object destination) {
        return destination instanceof MapEntry ? ((MapEntry) destination).start : null;
    }
}
