/*
 * The confirm of the settings screen's "settings not saved" dialog (SettingsScreensKt.LogoutSection,
 * kind 25): logs out anyway, without keeping the settings, on the view model's scope, then runs
 * the screen's follow-up (the same RefreshTask the logout dialog's confirm launches).
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class KeepLogoutLambda implements Function0 {
    public final byte kind;
    public final DirectMessagesViewModel viewModel;
    public final Function0 then;

    public KeepLogoutLambda(DirectMessagesViewModel viewModel, Function0 then, byte kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.then = then;
    }

    @Override
    public Object invoke() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new RefreshTask(this.viewModel, this.then, false, null, (byte) 5));
        return Unit.INSTANCE;
    }
}
