/*
 * R8's merged uy0 lambdas, told apart by a kind byte. Kind 20 recomposes
 * CollectionsBuilderKt.AboutScreen with the changed flags of the pass that ended, marked forced.
 * Kind 27 is the saving half of ProfileScreen's navigation-controller saver (AppUtils, paired with
 * d6): the controller's back stack as a bundle (NavController.saveState). Kinds 10 and 11 are the
 * two objects ComposeUtils2 keeps as primaryShape and secondaryShape: nothing in the tree reads
 * those fields or invokes them, and the tree holds no trace of their bodies, so invoking one is an
 * error rather than a guess.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class uy0 implements Function2 {
    public final int changed;
    public final byte kind;

    public uy0(byte kind) {
        this(0, kind);
    }

    public uy0(int changed, byte kind) {
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 20:
                CollectionsBuilderKt.AboutScreen(RecomposeScopeImplKt.updateChangedFlags(changed | 1), (Composer) first);
                return Unit.INSTANCE;
            case 27:
                // first is the SaverScope, second the controller being saved.
                return ((NavController) second).saveState();
            default:
                throw new IllegalStateException("uy0 kind " + kind + ": nothing in the tree invokes it and its body is not held");
        }
    }
}
