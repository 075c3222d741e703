/*
 * Runs one navigation step chosen by the byte given at construction, acting on the held
 * NavGraphHolder and always returning Unit. Codes 0 through 6 go to fixed routes, with code 0
 * going to show-key through navigateClearing with a true flag, and codes 1 and 7 through 9 pop the
 * back stack. Any other code recomputes whether the back callback should be enabled.
 */
package unnamed;

import java.util.Iterator;
import kotlin.Unit;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavGraph;

public final class NavigationAction implements ValueProvider2 {
    public final byte actionId;
    public final NavGraphHolder navigator;

    public NavigationAction(NavGraphHolder navGraphHolder, byte b) {
        this.actionId = b;
        this.navigator = navGraphHolder;
    }

    @Override
    public final Object getValue2() {
        boolean z = true;
        byte b = this.actionId;
        Unit unit = Unit.a;
        NavGraphHolder navGraphHolder = this.navigator;
        switch (b) {
            case 0:
                NavGraphHolder.navigateClearing(navGraphHolder, "show-key", true);
                return unit;
            case 1:
                navGraphHolder.popBackStack();
                return unit;
            case 2:
                NavGraphHolder.navigate(navGraphHolder, "monero-setup?intro=false");
                return unit;
            case 3:
                NavGraphHolder.navigate(navGraphHolder, "support");
                return unit;
            case 4:
                NavGraphHolder.navigate(navGraphHolder, "about");
                return unit;
            case 5:
                NavGraphHolder.navigate(navGraphHolder, "muted");
                return unit;
            case 6:
                NavGraphHolder.navigate(navGraphHolder, "show-key");
                return unit;
            case 7:
                navGraphHolder.popBackStack();
                return unit;
            case 8:
                navGraphHolder.popBackStack();
                return unit;
            case 9:
                navGraphHolder.popBackStack();
                return unit;
            default:
                // The callback is enabled only when back handling is on and at least two stack
                // entries have a destination that is not a NavGraph; a stack of graph, home and
                // settings counts 2 and enables it, while graph and home counts 1 and disables it.
                BackCallback backCallback = navGraphHolder.backCallback;
                if (navGraphHolder.backHandlingEnabled) {
                    EntryDeque backStack = navGraphHolder.controller.backStack;
                    int i;
                    // An empty stack counts as zero without being iterated.
                    if (backStack != null && backStack.isEmpty()) {
                        i = 0;
                    } else {
                        // count entries that are not graph destinations
                        Iterator it = backStack.iterator();
                        i = 0;
                        while (it.hasNext()) {
                            // The count turns negative only if it wraps past Integer.MAX_VALUE,
                            // and that case throws an ArithmeticException.
                            if (!(((NavBackStackEntry) it.next()).getDestination() instanceof NavGraph) && ++i < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }
                        }
                    }
                    if (i <= 1) {
                        z = false;
                    }
                } else {
                    z = false;
                }
                backCallback.setEnabled(z);
                return unit;
        }
    }
}
