/*
 * Composable lambdas of list rows (R8 merged them into one class with a kind byte). Kind 12: the
 * leading icon of a settings search result.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SettingsKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsResultIcon implements Function2 {
    public final Object entry;
    public final byte kind;

    public SettingsResultIcon(Object entry, byte kind) {
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        if (kind != 12) {
            throw new IllegalStateException("no row lambda of kind " + kind);
        }
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            IconView.icon(SettingsKt.getSettings(Icons.Filled.INSTANCE), null, null, 0L, composer, 48, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
