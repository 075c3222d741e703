/*
 * Composable lambdas over a view state (R8 merged them into one class with a kind byte). Kind 4:
 * an edit screen's save button label.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.res.StringResources_androidKt;
import com.melneno.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class SaveButtonLabel implements Function3 {
    public final MutableState viewState;
    public final byte kind;

    public SaveButtonLabel(MutableState viewState, byte kind) {
        this.viewState = viewState;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object rowScope, Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            TextViews.text(StringResources_androidKt.stringResource(R.string.list_save, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L,
                    0, false, 0, 0, null, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
