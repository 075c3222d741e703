/*
 * A bound no-argument function reference DiscoverContent hands its discover sections: kind 10 is
 * the discover holder's retry(). No other kind is created in the tree.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import unnamed.SearchScreenTypes.RelayManager;

public final class NullaryFunctionRef extends FunctionReferenceImpl implements Function0 {
    public final byte kind;

    public NullaryFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ((RelayManager) this.receiver).retry();
        return Unit.INSTANCE;
    }
}
