/* A composer method of three arguments (NoteComposeContent): 0 setLength(days, hours, minutes). */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ThreeArgReference extends FunctionReferenceImpl implements Function3 {
    public final byte kind;

    /**
     * Hands the reference's arity, receiver, owner, name, signature and flags to
     * FunctionReferenceImpl, and keeps kind beside them.
     */
    public ThreeArgReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object days, Object hours, Object minutes) {
        // Each argument is cast to Number and narrowed with intValue, so any boxed numeric type
        // works; a non-number argument throws ClassCastException.
        ComposeReferences.model(this).setLength(((Number) days).intValue(), ((Number) hours).intValue(), ((Number) minutes).intValue());
        // Function3 needs an object result, so the Unit singleton stands for no value.
        return Unit.INSTANCE;
    }
}
