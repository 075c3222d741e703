/*
 * R8's merged vy0 lambdas, told apart by a kind byte. The tree creates kinds 13 and 14 only, the
 * two objects ComposeUtils2 keeps as primaryScheme and secondaryScheme: nothing in the tree reads
 * those fields or invokes them, and the tree holds no trace of their bodies, so invoking one is an
 * error rather than a guess.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class vy0 implements Function2 {
    public final byte kind;

    public vy0(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        throw new IllegalStateException("vy0 kind " + kind + ": nothing in the tree invokes it and its body is not held");
    }
}
