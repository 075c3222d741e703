/*
 * Function references to the settings view model's switches (R8 merged them; the kind byte tells
 * them apart): kind 8 DirectMessagesViewModel::setDmPreviewName, 9 ::setDmPreviewText, each
 * called with the switch's new value.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ToggleCallback extends Delegate implements Function1 {
    public final byte kind;

    public ToggleCallback(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object enabled) {
        DirectMessagesViewModel viewModel = (DirectMessagesViewModel) this.receiver;
        boolean value = (Boolean) enabled;
        return kind == 8 ? viewModel.setDmPreviewName(value) : viewModel.setDmPreviewText(value);
    }
}
