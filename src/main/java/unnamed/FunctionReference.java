/*
 * R8's merged no-argument function references (`receiver::member` bound to a receiver) of
 * ComposeBlockLambda, one member per kind byte: 7 ProfileLoader::moreFollowing and 8
 * ProfileLoader::moreFollowers (the follows screen's load-more, which ProfileLoader names
 * fetchContacts and fetchFollowers), 20 PinToggler::togglePin (the list screen's pin button).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FunctionReference extends Delegate implements Function0 {
    public final byte kind;

    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 7:
                ((ProfileLoader) this.receiver).fetchContacts();
                return Unit.INSTANCE;
            case 8:
                ((ProfileLoader) this.receiver).fetchFollowers();
                return Unit.INSTANCE;
            default:
                ((PinToggler) this.receiver).togglePin();
                return Unit.INSTANCE;
        }
    }
}
