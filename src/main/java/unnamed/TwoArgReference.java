/* A composer method of two arguments (NoteComposeContent): 5 setChoice(index, text). */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class TwoArgReference extends FunctionReferenceImpl implements Function2 {
    public final byte kind;

    /**
     * The reference metadata goes unchanged to FunctionReferenceImpl, which uses it to describe
     * the reference and to compare two references.
     */
    public TwoArgReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index, Object choice) {
        // The index may arrive as any boxed Number and is narrowed to int; a choice that is not a
        // String throws ClassCastException.
        ComposeReferences.model(this).setChoice(((Number) index).intValue(), (String) choice);
        return Unit.INSTANCE;
    }
}
