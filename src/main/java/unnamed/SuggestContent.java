/*
 * The label of a suggested relay's button in the direct-message relay hint (ComposeLambda2 kind
 * 27): kind 0 shows the relay's address as given.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class SuggestContent implements Function3 {
    public final String relay;
    public final byte kind;

    public SuggestContent(String relay, byte kind) {
        this.relay = relay;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object rowScope, Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            TextViews.text(relay, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
