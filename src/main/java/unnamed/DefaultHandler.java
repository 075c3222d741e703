/*
 * Kind 7: the link callback of a quote card whose caller passes none (QuoteComponents.QuoteCard
 * remembers it once): a tapped link in the quoted text is taken and nothing more happens.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DefaultHandler implements Function1 {
    public final byte kind;

    public DefaultHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object link) {
        switch (this.kind) {
            case 7:
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("DefaultHandler kind " + this.kind);
        }
    }
}
