/*
 * The show-key screen's secret toggles (ComposeBlockLambda kind 6): kind 26 shows or hides the
 * secret field, kind 27 (the field's own hide action) hides it.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PasswordToggleAction implements Function0 {
    public final byte kind;
    public final MutableState showSecret;

    public PasswordToggleAction(MutableState showSecret, byte kind) {
        this.kind = kind;
        this.showSecret = showSecret;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 26:
                this.showSecret.setValue(Boolean.valueOf(!((Boolean) this.showSecret.getValue()).booleanValue()));
                return Unit.INSTANCE;
            default:
                this.showSecret.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
