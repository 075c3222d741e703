/*
 * Restart lambda of SettingsScreensKt.ProfileHeader: re-runs it with the view model, modifier,
 * label and trailing action and both changed masks (the second carries the defaulted-label bit).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileHeaderLambda implements Function2 {
    public final DirectMessagesViewModel viewModel;
    public final Modifier modifier;
    public final String label;
    public final Function2 action;
    public final int changed;
    public final int changed1;

    public ProfileHeaderLambda(DirectMessagesViewModel viewModel, Modifier modifier, String label, Function2 action, int changed, int changed1) {
        this.viewModel = viewModel;
        this.modifier = modifier;
        this.label = label;
        this.action = action;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        SettingsScreensKt.ProfileHeader(this.viewModel, this.modifier, this.label, this.action, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
        return Unit.INSTANCE;
    }
}
