/*
 * Reads a NIP-19 naddr (bare or as a nostr: link) into an AddressRef; null when it is not one
 * (AddressRefParser does the decoding).
 */
package unnamed;

import com.melneno.nostr.model.AddressRef;

public final class AddressEncoding {
    private AddressEncoding() {
    }

    public static AddressRef parse(String naddr) {
        return AddressRefParser.parse(naddr);
    }
}
