/*
 * R8's merged wm0 lambdas: the content objects of composable singletons (a ComposableLambda built
 * once with a fixed key, what Kotlin's ComposableSingletons classes hold), told apart by a kind
 * byte. The tree creates kinds 19, for CollectionsBuilderKt.sharedSlotM (19). Nothing in the tree
 * reads those fields or invokes these objects, and the tree holds no trace of what they drew, so
 * invoking one is an error rather than a guess.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class wm0 implements Function2 {
    public final byte kind;

    public wm0(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        throw new IllegalStateException("wm0 kind " + kind + ": nothing in the tree invokes it and its body is not held");
    }
}
