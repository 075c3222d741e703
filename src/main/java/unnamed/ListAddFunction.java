/*
 * One-argument references to members of the app's list stores (R8 merged them into one class with
 * a kind byte). Kind 15: PinnedListStore::unpin, the unpin action of PinnedListContent's pinned
 * lists; kind 2: RelayList2::add, the DM relays' add on the Messages page (whether it was added).
 */
package unnamed;

import com.melneno.nostr.model.ListAddress;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListAddFunction extends Delegate implements Function1 {
    public final byte kind;

    public ListAddFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p1) {
        switch (kind) {
            case 2:
                return ((RelayList2) this.receiver).add((String) p1);
            case 15:
                ((PinnedListStore) this.receiver).unpin((ListAddress) p1);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("no list reference of kind " + kind);
        }
    }
}
