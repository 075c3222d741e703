/*
 * The profile menu's items (LambdaContent kind 6); the menu has no creator in the build and the
 * items its body draws are not in the first commit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function3;

public final class MenuContent implements Function3 {
    public final MutableState menuTargetState;
    public final MutableState profileState;
    public final Object viewModel;
    public final MutableState expanded;

    public MenuContent(MutableState menuTargetState, MutableState profileState, Object viewModel, MutableState expanded) {
        this.menuTargetState = menuTargetState;
        this.profileState = profileState;
        this.viewModel = viewModel;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        throw new IllegalStateException("the profile menu (LambdaContent kind 6) has no creator in the build");
    }
}
