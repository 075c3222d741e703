/*
 * The donate buttons' clicks (ComposeBlockLambda): kind 0 is the support section's donate button,
 * kind 1 the first action of the relay-list page (ComposeBlockLambda kind 13). Both open the
 * donation dialog by setting its flag, which the section composes while it is true. The context
 * is captured with the flag, as the creators pass it; no kind reads it.
 */
package unnamed;

import android.content.Context;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DonateAction implements Function0 {
    public final Context context;
    public final MutableState dialogShown;
    public final byte kind;

    public DonateAction(Context context, MutableState dialogShown, byte kind) {
        this.context = context;
        this.dialogShown = dialogShown;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        this.dialogShown.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
