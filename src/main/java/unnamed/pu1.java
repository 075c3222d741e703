/*
 * Bound references to no-argument view-model methods (R8 merged them into one class with a kind
 * byte). Kind 2: ov1.dismissSupportHint.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class pu1 extends FunctionReferenceImpl implements Function0 {
    public final byte kind;

    public pu1(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 2) {
            throw new IllegalStateException("no reference of kind " + kind);
        }
        ((ov1) this.receiver).dismissSupportHint();
        return Unit.INSTANCE;
    }
}
