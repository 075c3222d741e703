/*
 * Kind 18: opens a pinned list's tab from PinnedListContent's pinned lists: the state holding the
 * PinnedListsState marks the list (a RemoteUserList) as the open tab, then the host's callback runs.
 * Kind 27: the effect ProfileScreen keys on its navigation controller and session. When the app
 * restarted itself to apply a Tor switch, the Tor overlays' controller holds the route to return
 * to; the account's screen opens it once (a route the graph doesn't hold opens nothing) and clears
 * it. Nothing is left to undo when the effect leaves.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class x6 implements Function1 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public x6(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope) {
        if (kind == 18) {
            MutableState pinned = (MutableState) third;
            pinned.setValue(((PinnedListsState) pinned.getValue()).select(((RemoteUserList) scope).address));
            ((Function0) first).invoke();
            return Unit.INSTANCE;
        }
        NavController navController = (NavController) first;
        DeferredController controller = (DeferredController) third;
        if (controller != null) {
            String route = controller.messageFlag.getValue();
            if (route != null) {
                controller.messageFlag.setValue(null);
                try {
                    navController.navigate(route);
                } catch (IllegalArgumentException e) {
                    // the route is not in this account's graph
                }
            }
        }
        return ((DisposableEffectScope) scope).onDispose((Function0) () -> Unit.INSTANCE);
    }
}
