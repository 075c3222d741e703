/*
 * Bound references to one-argument view-model setters (R8 merged them into one class with a kind
 * byte): the tip setup's fields on ql3 (kinds 11 to 15).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Each instance picks, by its kind, one setter of the bound ql3 and passes it the single argument,
 * cast to that setter's type.
 */
public final class l33 extends FunctionReferenceImpl implements Function1 {
    public final byte kind;

    /**
     * The first six arguments go to FunctionReferenceImpl unchanged; only kind decides which
     * setter invoke calls.
     */
    public l33(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        // A receiver that is not a ql3 fails here with ClassCastException before any setter runs.
        ql3 viewModel = (ql3) this.receiver;
        switch (kind) {
            case 11:
                viewModel.setPersonalInput((String) value);
                break;
            case 12:
                viewModel.setPersonalRelay((String) value);
                break;
            case 13:
                viewModel.setAddress((String) value);
                break;
            case 14:
                // Kind 14 is the only setter that takes a Boolean; any other argument type throws
                // ClassCastException.
                viewModel.setReplacePayto((Boolean) value);
                break;
            case 15:
                viewModel.setWatcherUrl((String) value);
                break;
            default:
                // A kind outside 11 to 15 throws instead of dropping the value; kind 10, for
                // example, gives "no reference of kind 10".
                throw new IllegalStateException("no reference of kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
