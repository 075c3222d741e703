/*
 * The consent prompt's bound references to the translation handle
 * (TranslateComposablesKt.ConsentPrompt): kind 16 is RelayPoolHandle::consent, 17
 * RelayPoolHandle::dismissConsent, 18 RelayPoolHandle::useDevice. The receiver is the bound handle
 * the base class keeps.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BoundFunctionReference extends FunctionReferenceImpl implements Function0 {
    public final byte kind;

    public BoundFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        RelayPoolHandle handle = (RelayPoolHandle) this.receiver;
        switch (kind) {
            case 16:
                handle.consent();
                break;
            case 17:
                handle.dismissConsent();
                break;
            case 18:
                handle.useDevice();
                break;
            default:
                throw new IllegalArgumentException("BoundFunctionReference kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
