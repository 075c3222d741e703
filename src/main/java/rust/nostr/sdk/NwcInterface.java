/*
 * Declares the asynchronous wallet operations of a Nostr Wallet Connect client, each taking a
 * Continuation last and returning Object in the manner of Kotlin suspending functions.
 */
package rust.nostr.sdk;

import unnamed.Continuation;

public interface NwcInterface {
    Companion Companion_2 = Companion.$$INSTANCE;

    Object getBalance_I7RO_PI(Continuation cont);

    Object getInfo(Continuation cont);

    /**
     * Operations that need input take their request object first and the Continuation second.
     */
    Object listTransactions(ListTransactionsRequest request, Continuation cont);

    Object lookupInvoice(LookupInvoiceRequest request, Continuation cont);

    Object makeInvoice(MakeInvoiceRequest request, Continuation cont);

    Object payInvoice(PayInvoiceRequest request, Continuation cont);

    Object payKeysend(PayKeysendRequest request, Continuation cont);

    Object status(Continuation cont);

    final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {}
    }
}
