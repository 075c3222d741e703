/*
 * Kind 21: the login button, which logs in with the key typed in the key field and, for an
 * ncryptsec, the password typed in the password field.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValueUpdater2 implements Function0 {
    public final AccountViewModel viewModel;
    public final MutableState secret;
    public final MutableState password;
    public final byte kind;

    public ValueUpdater2(AccountViewModel viewModel, MutableState secret, MutableState password, byte kind) {
        this.viewModel = viewModel;
        this.secret = secret;
        this.password = password;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        viewModel.login((String) secret.getValue(), (String) password.getValue());
        return Unit.INSTANCE;
    }
}
