/*
 * R8's merged ph0 lambdas. Built with the changed flags of a pass, it recomposes
 * CollectionsBuilderKt.LoadingBox with them, marked forced. Built with a kind byte, it is the
 * singleton ComposeUtils2 keeps as tintSpecLarge (kind 14): nothing in the tree reads that field,
 * and the tree holds no trace of the body, so invoking it is an error rather than a guess.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ph0 implements Function2 {
    public final int changed;
    /** -1 for LoadingBox's restart; otherwise the kind byte of a singleton. */
    public final int kind;

    public ph0(int changed) {
        this.changed = changed;
        this.kind = -1;
    }

    public ph0(byte kind) {
        this.changed = 0;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        if (kind != -1) {
            throw new IllegalStateException("ph0 kind " + kind + ": nothing in the tree invokes it and its body is not held");
        }
        CollectionsBuilderKt.LoadingBox(RecomposeScopeImplKt.updateChangedFlags(changed | 1), (Composer) composer);
        return Unit.INSTANCE;
    }
}
