/*
 * Kind 12: the settings header's click, which opens the account page (the settings screen's
 * open callback with that page and no focus).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AccountAddLambda implements Function0 {
    public final Function2 onOpenEntry;
    public final byte kind;

    public AccountAddLambda(Function2 onOpenEntry, byte kind) {
        this.onOpenEntry = onOpenEntry;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        onOpenEntry.invoke(SettingsPage.ACCOUNT, null);
        return Unit.INSTANCE;
    }
}
