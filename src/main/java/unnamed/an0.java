/*
 * R8's merged an0 lambdas: the content objects of composable singletons (a ComposableLambda built
 * once with a fixed key, what Kotlin's ComposableSingletons classes hold), told apart by a kind
 * byte. The tree creates kinds 2, 3, 18, 19 and 20, for ComposeUtils2.tintSpecPrimary (2),
 * tintSpecTertiary (3), CollectionsBuilderKt.sharedSlotQ to sharedSlotS (18 to 20). Nothing in the
 * tree reads those fields or invokes these objects, and the tree holds no trace of what they drew,
 * so invoking one is an error rather than a guess.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class an0 implements Function2 {
    public final byte kind;

    public an0(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        throw new IllegalStateException("an0 kind " + kind + ": nothing in the tree invokes it and its body is not held");
    }
}
