/*
 * A composer method of one argument (NoteComposeContent): 26 retry(id), 27 setSensitive(on),
 * 28 removeAttachment(id).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class OneArgReference extends FunctionReferenceImpl implements Function1 {
    public final byte kind;

    public OneArgReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        // The receiver is fetched through ComposeReferences.model, so each kind calls the same
        // composer model and the kind only picks the method.
        ComposeViewModel model = ComposeReferences.model(this);
        switch (kind) {
            case 26:
                // The id arrives boxed as any Number, so an Integer or a Long both work here.
                model.retry(((Number) value).longValue());
                break;
            case 27:
                model.setSensitive((Boolean) value);
                break;
            // Every kind other than 26 and 27 lands here, so 28 and any other value remove an
            // attachment.
            default:
                model.removeAttachment(((Number) value).longValue());
                break;
        }
        return Unit.INSTANCE;
    }
}
