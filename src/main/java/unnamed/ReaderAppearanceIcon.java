/*
 * Composable lambdas over a label (R8 merged them into one class with a kind byte). Kind 0: the
 * reader appearance button's icon, described by the label.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SettingsKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReaderAppearanceIcon implements Function2 {
    public final String label;
    public final byte kind;

    public ReaderAppearanceIcon(String label, byte kind) {
        this.label = label;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            IconView.icon(SettingsKt.getSettings(Icons.Filled.INSTANCE), label, null, 0L, composer, 0, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
