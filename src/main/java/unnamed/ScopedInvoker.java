/*
 * Restart callback that re-runs one of two composable functions with the stored holder and lambda
 * whenever the composer calls it; kind 0 picks ComposeUtils2.render and any other value picks
 * ComposeHooks.update.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Two-argument callback that re-invokes a composable target with updated changed flags.
 * [kind] selects which target is called.
 */
public final class ScopedInvoker implements Function2 {
    public final byte kind;
    public final StateHolder holder;
    public final ComposableLambda parent;
    public final int changed;

    public ScopedInvoker(StateHolder stateHolder, ComposableLambda composableLambda, int i, byte b) {
        this.kind = b;
        this.holder = stateHolder;
        this.parent = composableLambda;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        int i = this.changed;
        ComposableLambda composableLambda = this.parent;
        StateHolder stateHolder = this.holder;
        // Only the Composer argument is used; the second argument is ignored.
        Composer composer = (Composer) obj;
        switch (b) {
            case 0:
                // changed | 1 forces the lowest flag bit on before updateChangedFlags adjusts the
                // flags; both branches pass flags the same way.
                ComposeUtils2.render(stateHolder, composableLambda, composer, ResultKt.updateChangedFlags(i | 1));
                return unit;
            default:
                ComposeHooks.update(stateHolder, composableLambda, composer, ResultKt.updateChangedFlags(i | 1));
                return unit;
        }
    }
}
