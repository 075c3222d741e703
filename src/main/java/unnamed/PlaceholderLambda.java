/*
 * Restart lambdas of parameterless settings composables; kind 25 re-runs
 * SettingsScreensKt.PlaceholderText with the caller's changed flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaceholderLambda implements Function2 {
    public final byte kind;
    public final int changed;

    public PlaceholderLambda(int changed, byte kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        switch (this.kind) {
            default:
                SettingsScreensKt.PlaceholderText(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Composer) composer);
                return Unit.INSTANCE;
        }
    }
}
