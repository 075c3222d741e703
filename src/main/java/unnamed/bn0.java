/*
 * R8's merged bn0 lambdas: the content objects of composable singletons (a ComposableLambda built
 * once with a fixed key, what Kotlin's ComposableSingletons classes hold), told apart by a kind
 * byte. The tree creates kind 0 only, for ComposeUtils2.tintSpecSecondary. Nothing in the tree reads that field
 * or invokes this object, and the tree holds no trace of what it drew, so invoking one is an error
 * rather than a guess.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class bn0 implements Function2 {
    public final byte kind;

    public bn0(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        throw new IllegalStateException("bn0 kind " + kind + ": nothing in the tree invokes it and its body is not held");
    }
}
