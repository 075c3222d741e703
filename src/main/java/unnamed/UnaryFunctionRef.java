/*
 * A bound one-argument function reference DiscoverContent hands its discover sections, chosen by
 * kind: 22 is the discover holder's follow(pubkey), 23 its followAll(pack address). No other kind
 * is created in the tree.
 */
package unnamed;

import com.melneno.nostr.model.ListAddress;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import unnamed.SearchScreenTypes.RelayManager;

public final class UnaryFunctionRef extends FunctionReferenceImpl implements Function1 {
    public final byte kind;

    public UnaryFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        RelayManager manager = (RelayManager) this.receiver;
        if (kind == 22) {
            manager.follow((String) value);
        } else {
            manager.followAll((ListAddress) value);
        }
        return Unit.INSTANCE;
    }
}
