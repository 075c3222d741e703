/*
 * R8's merged um0 lambdas: the content objects of composable singletons (a ComposableLambda built
 * once with a fixed key, what Kotlin's ComposableSingletons classes hold), told apart by a kind
 * byte. The tree creates kind 4 only, for ComposeUtils2.tintSpecSmall. Nothing in the tree reads that field
 * or invokes this object, and the tree holds no trace of what it drew, so invoking one is an error
 * rather than a guess.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class um0 implements Function2 {
    public final byte kind;

    public um0(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        throw new IllegalStateException("um0 kind " + kind + ": nothing in the tree invokes it and its body is not held");
    }
}
