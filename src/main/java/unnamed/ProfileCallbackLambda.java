/*
 * The result callback of following a profile (kind 1): like unfollowing, a failure message (a
 * UI text) goes to the profile view model's state and null means it worked.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ProfileCallbackLambda implements Function1 {
    public final ProfileFeedViewModel viewModel;
    public final byte kind;

    public ProfileCallbackLambda(ProfileFeedViewModel viewModel, byte kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        return new StateUpdateAction(viewModel, (byte) 0).invoke(result);
    }
}
