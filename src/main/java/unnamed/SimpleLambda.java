/*
 * R8's merged SimpleLambda: capture-free no-argument lambdas told apart by a kind byte. The tree
 * creates kinds 22 and 23, both remembered once per slot in ComposeUtils2.renderInvoiceCard:
 * kind 22 is the card's clock, read to decide whether the invoice has expired (it is compared with
 * the invoice's timestamp plus expiry, which a BOLT11 invoice gives in seconds, so it returns the
 * current time in seconds); kind 23 is the card's long-press action, which captures nothing and
 * does nothing beyond taking the long press.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SimpleLambda implements Function0 {
    public final byte kind;

    public SimpleLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 22:
                return System.currentTimeMillis() / 1000L;
            case 23:
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("SimpleLambda kind " + kind + ": no creator in the tree selects it");
        }
    }
}
