/*
 * Composable lambdas over a value (R8 merged them into one class with a kind byte). Kind 3: a tip
 * amount preset chip's label, the amount written in the presets' unit (state, a TipPresets).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TipPresetLabel implements Function2 {
    public final byte kind;
    public final long amount;
    public final Object state;

    public TipPresetLabel(byte kind, long amount, Object state) {
        this.kind = kind;
        this.amount = amount;
        this.state = state;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            TextViews.text(SyncManager.format(amount, ((TipPresets) state).unit), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                    262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
