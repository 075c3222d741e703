/*
 * Restart lambdas of parameterless settings composables; kind 25 re-runs
 * SettingsScreensKt.PlaceholderText with the caller's changed flags. Kind 0 is the same chevron
 * as a slot (the settings hub header's trailing action), run with the slot's own flags.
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
            case 0:
                SettingsScreensKt.PlaceholderText(((Integer) force).intValue(), (Composer) composer);
                return Unit.INSTANCE;
            default:
                SettingsScreensKt.PlaceholderText(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Composer) composer);
                return Unit.INSTANCE;
        }
    }
}
