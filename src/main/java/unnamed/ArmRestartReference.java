/*
 * The bound reference viewModel::armRestartReturn that TorSetupContent gives its
 * DeferredController as onCommit: remembers the route the app returns to after restarting itself
 * to apply a Tor switch. The kind byte (14) is the one its creator passes; it has no other kinds.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ArmRestartReference extends FunctionReferenceImpl implements Function1 {

    public final byte kind;

    public ArmRestartReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object route) {
        ((DeferredState) this.receiver).armRestartReturn((String) route);
        return Unit.INSTANCE;
    }
}
