/*
 * A composer method without arguments (NoteComposeContent): 14 uploadWaiting, 15 addPoll,
 * 16 addChoice, 17 removePoll.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Each call runs one composer model action, picked by kind, and returns Unit.
 */
public final class NoArgReference extends FunctionReferenceImpl implements Function0 {
    /**
     * Set once in the constructor; kinds 14, 15 and 16 pick an action, and every other value
     * removes the poll.
     */
    public final byte kind;

    /**
     * The first six arguments go unchanged to FunctionReferenceImpl; kind is used only by invoke.
     */
    public NoArgReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ComposeViewModel model = ComposeReferences.model(this);
        switch (kind) {
            case 14:
                model.uploadWaiting();
                break;
            case 15:
                model.addPoll();
                break;
            case 16:
                model.addChoice();
                break;
            // This branch also catches kinds outside 14 to 17.
            default:
                model.removePoll();
                break;
        }
        // Function0 requires a return value, so Unit stands for none.
        return Unit.INSTANCE;
    }
}
