/*
 * The dispose result of the merged disposable effects: kind 5 unregisters a navigation listener
 * from its controller (first the controller, then the listener); kind 6 and kind 1 hand the listener
 * back to the state that registered it by calling the listener with the state.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function1;

public final class Wrapper3 implements DisposableEffectResult {
    public final Object first;
    public final Object second;
    public final byte kind;

    public Wrapper3(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void dispose() {
        if (this.kind == 5) {
            ((NavController) this.first).removeOnDestinationChangedListener((NavController.OnDestinationChangedListener) this.second);
        } else if (this.second instanceof Function1) {
            ((Function1) this.second).invoke(this.first);
        }
    }
}
