/*
 * The profile screen's suspend function reference (ProfileComposablesKt): kind 15,
 * TipService::tippers (the tippers sheet's loader), called with the note and its continuation.
 */
package unnamed;

import com.melneno.nostr.model.Note;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SuspendMethodRef extends Delegate implements Function2 {
    public final byte kind;

    public SuspendMethodRef(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object note, Object continuation) {
        if (this.kind != 15) {
            throw new IllegalStateException("SuspendMethodRef kind " + this.kind);
        }
        return ((TipService) this.receiver).tippers((Note) note, (Continuation) continuation);
    }
}
