/*
 * R8's merged b0 restart lambdas: each recomposes a composable with the arguments of the pass
 * that ended, the changed flags marked forced. Kind 26: AppUtils.ThreadScreen(session); kind 10:
 * CollectionsBuilderKt.TextFieldCursorHandle(manager).
 */
package unnamed;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class b0 implements Function2 {
    public final Object target;
    public final int changed;
    public final byte kind;

    public b0(Object target, int changed, byte kind) {
        this.target = target;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        switch (kind) {
            case 26:
                AppUtils.ThreadScreen((ThreadSession) target, (Composer) composer, flags);
                break;
            case 10:
                CollectionsBuilderKt.TextFieldCursorHandle((TextFieldSelectionManager) target, (Composer) composer, flags);
                break;
            default:
                throw new IllegalArgumentException("b0 kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
