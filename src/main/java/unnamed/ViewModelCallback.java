/*
 * Function references to view-model actions (R8 merged them; the kind byte tells them apart):
 * kind 1 with the reference's full form is AccountViewModel::loginWithAmber, the login screen's
 * signer button; kind 1 with the short form saves the tip presets of the messages view model's
 * settings (SettingsScreenLambda's save button); kind 14 with the short form reads the list screen's
 * list again (ListViewModel::refresh).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelCallback extends Delegate implements Function0 {
    public final byte kind;
    /** True for the short form, which carries no reference details. */
    public final boolean bare;

    public ViewModelCallback(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
        this.bare = false;
    }

    public ViewModelCallback(Object receiver, byte kind) {
        super(0, receiver, receiver.getClass(), "invoke", "invoke()V", 0);
        this.kind = kind;
        this.bare = true;
    }

    @Override
    public final Object invoke() {
        if (bare && kind == 14) {
            // Kind 14, the list screen's notes read again (its ListActions' refresh).
            ((ListViewModel) this.receiver).refresh();
            return Unit.INSTANCE;
        }
        if (bare) {
            ((SyncManager) ((DirectMessagesViewModel) this.receiver).syncManager).savePresets();
            return Unit.INSTANCE;
        }
        return ((AccountViewModel) this.receiver).loginWithAmber();
    }
}
