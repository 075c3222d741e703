/*
 * Fieldless value type: every instance equals every other instance of the class, and hashCode
 * returns the class object's hash, so equal instances always share one hash code.
 */
package rust.nostr.sdk;

import unnamed.DefaultConstructorMarker;

/**
 * Settle hold invoice response
 */
public final class SettleHoldInvoiceResponse {
    public static final Companion Companion = new Companion(null);

    public SettleHoldInvoiceResponse() {}

    @Override
    public boolean equals(Object other) {
        // instanceof also rejects null, so equals(null) is false.
        if (other instanceof SettleHoldInvoiceResponse) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return SettleHoldInvoiceResponse.class.hashCode();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
