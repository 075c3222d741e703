/*
 * The feedback row (kind 1): onContact gets the contact's hex public key.
 */
package unnamed;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A no-argument callback that passes the contact key stored at construction to onContact and
 * always returns Unit.
 */
public final class je1 implements Function0 {
    public final kotlin.jvm.functions.Function1 onContact;
    public final String contactHex;
    public final byte kind;

    public je1(kotlin.jvm.functions.Function1 onContact, String contactHex, byte kind) {
        this.onContact = onContact;
        this.contactHex = contactHex;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Whatever onContact returns is dropped, so a caller of invoke only ever sees Unit.
        onContact.invoke(contactHex);
        return Unit.INSTANCE;
    }
}
