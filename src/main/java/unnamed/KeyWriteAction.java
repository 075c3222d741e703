/*
 * Performs one navigation step, chosen by the action byte fixed at construction, when a() is
 * called. It first asks AppUtils.canNavigate about the scope, and only if that returns true does
 * it move the store, through AppUtils.navigate for action 0 or through tt3.d with a route string.
 * Actions 1 to 4 each have their own route; any other byte, including a negative one, opens
 * monero-setup with upgrade=true.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class KeyWriteAction implements Function0 {
    public final byte action;
    public final zs3 scope;
    public final tt3 store;

    public KeyWriteAction(zs3 scope, tt3 store, byte action) {
        this.action = action;
        this.scope = scope;
        this.store = store;
    }

    // Navigates to the route picked by the action, but only while navigation is allowed.
    @Override
    public final Object invoke() {
        byte b = this.action;
        Unit unit = Unit.INSTANCE;
        tt3 store = this.store;
        zs3 scope = this.scope;
        switch (b) {
            case 0:
                // When canNavigate returns false nothing happens, yet unit is still returned, so a
                // skipped step and a taken one look the same to the caller.
                if (AppUtils.canNavigate(scope)) {
                    AppUtils.navigate(store);
                    break;
                }
                break;
            case 1:
                if (AppUtils.canNavigate(scope)) {
                    tt3.d(store, "show-key");
                    break;
                }
                break;
            case 2:
                if (AppUtils.canNavigate(scope)) {
                    tt3.d(store, "muted");
                    break;
                }
                break;
            case 3:
                if (AppUtils.canNavigate(scope)) {
                    tt3.d(store, "muted-threads");
                    break;
                }
                break;
            case 4:
                if (AppUtils.canNavigate(scope)) {
                    // The query string matches the default case's route except that upgrade is
                    // false here, so action 4 and the default differ only in that flag.
                    tt3.d(store, "monero-setup?intro=false&upgrade=false");
                    break;
                }
                break;
            default:
                if (AppUtils.canNavigate(scope)) {
                    tt3.d(store, "monero-setup?intro=false&upgrade=true");
                    break;
                }
                break;
        }
        return unit;
    }
}
