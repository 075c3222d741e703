/*
 * The constants of LightningInvoice.Network in declaration order, for the enum serializer that
 * LazyValueProvider builds (case 4).
 */
package unnamed;

import com.melneno.nostr.model.LightningInvoice;

public final class LightningInvoiceNetwork {
    private LightningInvoiceNetwork() {
    }

    public static LightningInvoice.Network[] values() {
        return LightningInvoice.Network.values();
    }
}
