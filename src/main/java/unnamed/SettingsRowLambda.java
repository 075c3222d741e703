/*
 * Restart lambdas of SettingsScreensKt's three-argument composables: kind 12 SearchField (query,
 * change callback, modifier), kind 13 LogoutSection (view model, logout and keep-and-logout
 * callbacks), each re-run with the caller's changed flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that Compose calls with a composer to re-run one of the two composables; the
 * second invoke argument is never read.
 */
public final class SettingsRowLambda implements Function2 {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;

    public SettingsRowLambda(Object first, Object second, Object third, int changed, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // Bit 0 is the force bit, so the re-run body executes instead of skipping;
        // updateChangedFlags adjusts the caller's stored per-parameter bits for a call made from
        // the restart scope.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch (this.kind) {
            case 12:
                SettingsScreensKt.SearchField((String) this.first, (Function1) this.second, (Modifier) this.third, (Composer) composer, flags);
                return Unit.INSTANCE;
            // Every kind other than 12 lands here, so the fields are cast to LogoutSection's
            // parameter types; a mismatched object fails with ClassCastException.
            default:
                SettingsScreensKt.LogoutSection((DirectMessagesViewModel) this.first, (Function0) this.second, (Function0) this.third, (Composer) composer, flags);
                return Unit.INSTANCE;
        }
    }
}
