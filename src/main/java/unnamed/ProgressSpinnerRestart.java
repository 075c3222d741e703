/*
 * Restart block that Compose stores for ProgressSpinner's scope: when the scope is invalidated,
 * invoke takes the composer from its first argument, ignores the second, and calls ProgressSpinner
 * again with updateChangedFlags(1).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** ProgressSpinner's restart block: case 1 of FunctionDispatcher, moved out of that file. */
public final class ProgressSpinnerRestart implements Function2 {
    @Override
    public final Object invoke(Object value1, Object value2) {
                Composer composer = (Composer) value1;
                ProgressSpinners.ProgressSpinner(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
    }
}
