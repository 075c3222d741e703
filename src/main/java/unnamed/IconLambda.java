/*
 * Restart lambdas of SettingsScreensKt's group composables: kind 1 SettingsIcon, kind 2
 * SettingsHeader, each re-run with the group and the caller's changed flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * kind picks the composable: 1 re-runs SettingsIcon, and every other value, 2 included, falls to
 * SettingsHeader.
 */
public final class IconLambda implements Function2 {
    public final byte kind;
    public final SettingsGroup group;
    public final int changed;

    /**
     * Takes kind last, unlike the field order.
     */
    public IconLambda(SettingsGroup group, int changed, byte kind) {
        this.kind = kind;
        this.group = group;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // Flags are computed once for both branches: the lowest bit is ORed in to force the rerun,
        // e.g. changed 6 becomes 7, then updateChangedFlags adjusts them.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch (this.kind) {
            case 1:
                SettingsScreensKt.SettingsIcon(this.group, (Composer) composer, flags);
                return Unit.INSTANCE;
            default:
                SettingsScreensKt.SettingsHeader(this.group, (Composer) composer, flags);
                return Unit.INSTANCE;
        }
    }
}
