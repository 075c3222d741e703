/*
 * R8's merged one-argument function references bound to a receiver, one member per kind byte. The
 * tree creates kinds 1 and 2 (ComposeBlockLambda's accent picker): the settings view model's
 * setAccent(AccentStyle) and setCustomHue(float), each returning the Job that stores the choice.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class UnaryFunctionReference extends Delegate implements Function1 {
    public final byte kind;

    public UnaryFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        DirectMessagesViewModel viewModel = (DirectMessagesViewModel) this.receiver;
        switch (this.kind) {
            case 1:
                return viewModel.setAccent((AccentStyle) value);
            default:
                return viewModel.setCustomHue(((Number) value).floatValue());
        }
    }
}
