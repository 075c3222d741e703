/*
 * Performs one navigation step, chosen by the action byte fixed at construction, when invoke() is
 * called. Only while the scope entry is resumed does it move the store: back for action 0, or
 * to a route string.
 * Actions 1 to 4 each have their own route; any other byte, including a negative one, opens
 * monero-setup with upgrade=true.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class KeyWriteAction implements Action {
    public final byte action;
    public final NavBackStackEntry scope;
    public final NavController store;

    public KeyWriteAction(NavBackStackEntry scope, NavController store, byte action) {
        this.action = action;
        this.scope = scope;
        this.store = store;
    }

    // Navigates to the route picked by the action, but only while navigation is allowed.
    @Override
    public final Object invoke() {
        byte b = this.action;
        Unit unit = Unit.INSTANCE;
        NavController store = this.store;
        NavBackStackEntry scope = this.scope;
        switch (b) {
            case 0:
                // When the entry is not resumed nothing happens, yet unit is still returned, so a
                // skipped step and a taken one look the same to the caller.
                if (scope.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    store.popBackStack();
                    break;
                }
                break;
            case 1:
                if (scope.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    store.navigate("show-key");
                    break;
                }
                break;
            case 2:
                if (scope.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    store.navigate("muted");
                    break;
                }
                break;
            case 3:
                if (scope.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    store.navigate("muted-threads");
                    break;
                }
                break;
            case 4:
                if (scope.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    // The query string matches the default case's route except that upgrade is
                    // false here, so action 4 and the default differ only in that flag.
                    store.navigate("monero-setup?intro=false&upgrade=false");
                    break;
                }
                break;
            default:
                if (scope.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    store.navigate("monero-setup?intro=false&upgrade=true");
                    break;
                }
                break;
        }
        return unit;
    }
}
