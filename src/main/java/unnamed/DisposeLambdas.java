/*
 * Disposals of effects over two captures (R8 merged them into one class with a kind byte). Kind 2:
 * an infinite transition drops an animation that left the composition. Kind 3: a lazy layout item
 * left, so its key is remembered for saving its state. Kind 5: the navigation host completes the
 * transitions of its visible entries.
 */
package unnamed;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.ComposeNavigator;
import java.util.List;

public final class DisposeLambdas implements DisposableEffectResult {
    public final Object first;
    public final Object second;
    public final byte kind;

    public DisposeLambdas(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void dispose() {
        switch (kind) {
            case 2:
                ((InfiniteTransition) first).removeAnimation$animation_core((InfiniteTransition.TransitionAnimationState) second);
                return;
            case 3:
                ((ny2) first).q.add(second);
                return;
            case 5:
                for (Object entry : (List) ((State) first).getValue()) {
                    ((ComposeNavigator) second).onTransitionComplete((NavBackStackEntry) entry);
                }
                return;
            default:
                throw new IllegalStateException("no disposal of kind " + kind);
        }
    }
}
