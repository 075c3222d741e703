/*
 * Merged composable slot lambdas of the screens' parts (R8 kept one class told apart by a kind
 * byte); only the kind the tree creates is here. Kind 17: the Monero setup bar's title
 * (SetupScreenLambda case 0), the introduction title while the setup's phase is one of the first
 * run's and the plain setup title otherwise, read from the setup's ViewState.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.res.StringResources_androidKt;
import com.melneno.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenPartLambdas implements Function2 {
    public final byte kind;
    public final MutableState state;

    public ScreenPartLambdas(MutableState state, byte kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        int changed = (Integer) arg1;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Kind 17, the only kind created: the setup title.
            SetupState phase = ((ViewState) this.state.getValue()).phase;
            TextViews.text(StringResources_androidKt.stringResource(phase.intro ? R.string.setup_title_intro : R.string.setup_title, composer, 0),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
