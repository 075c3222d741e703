/*
 * R8's merged no-argument function references (`receiver::member` bound to a receiver), one
 * member per kind byte. The tree creates kind 25, SyncManager::addPreset for the Monero settings'
 * add-preset button.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BoundMethodReference extends Delegate implements Function0 {
    public final byte kind;

    public BoundMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            default:
                ((SyncManager) this.receiver).addPreset();
                return Unit.INSTANCE;
        }
    }
}
