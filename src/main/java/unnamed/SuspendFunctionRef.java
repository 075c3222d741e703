/*
 * The list screen's suspend function reference (ListComposablesKt): kind 7,
 * TipRepository::tippers (the tippers sheet's loader), called with the note and its continuation.
 */
package unnamed;

import com.melneno.nostr.model.Note;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SuspendFunctionRef extends Delegate implements Function2 {
    public final byte kind;

    public SuspendFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object note, Object continuation) {
        if (this.kind != 7) {
            throw new IllegalStateException("SuspendFunctionRef kind " + this.kind);
        }
        return ((TipService) this.receiver).tippers((Note) note, (Continuation) continuation);
    }
}
