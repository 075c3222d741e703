/*
 * Default values of AddressCardKt's composition locals where no screen provides one: kind 12 is
 * the event-click callback (does nothing), 13 the card local and 14 the address lookup (none, so
 * cards show as missing), 15 the article-click callback (does nothing).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LocalFactory implements Function0 {
    public final byte kind;

    public LocalFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 12:
                return (Function1) ref -> Unit.INSTANCE;
            case 13:
            case 14:
                return null;
            case 15:
                return (Function2) (ref, foreign) -> Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("LocalFactory kind " + kind);
        }
    }
}
