/*
 * The profile screen's one-argument function references (ProfileComposablesKt), one member per
 * kind byte: 29 ProfileNotesFeed::unmute (the snackbar's undo of a mute).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UnaryMethodRef extends Delegate implements Function1 {
    public final byte kind;

    public UnaryMethodRef(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (this.kind != 29) {
            throw new IllegalStateException("UnaryMethodRef kind " + this.kind);
        }
        ((ProfileNotesFeed) this.receiver).unmute((String) value);
        return Unit.INSTANCE;
    }
}
