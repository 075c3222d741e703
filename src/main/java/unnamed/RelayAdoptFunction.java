/*
 * R8's merged no-argument function references of ComposeBlockLambda kind 5: kind 6 is
 * RelayConfig::adoptRelayList, the relay-list block's "use my published list" button.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import unnamed.RelaySettingsTypes.RelayConfig;

public final class RelayAdoptFunction extends Delegate implements Function0 {
    public final byte kind;

    public RelayAdoptFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ((RelayConfig) this.receiver).adoptRelayList();
        return Unit.INSTANCE;
    }
}
