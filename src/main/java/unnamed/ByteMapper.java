/*
 * The two functions LightningInvoices hands to the collection helpers, told apart by id. 8 turns a
 * match of LightningInvoices.pattern into the pair of the match's character range and the invoice
 * decoded from group 1, or null when that text is no valid invoice. 9 writes a byte as two
 * lowercase hex digits.
 */
package unnamed;

import com.melneno.nostr.model.LightningInvoice;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public final class ByteMapper implements Function1 {
    private final byte id;

    public ByteMapper(byte id) {
        this.id = id;
    }

    @Override
    public Object invoke(Object value) {
        if (id == 8) {
            MatchResult match = (MatchResult) value;
            LightningInvoice invoice = LightningInvoices.decode(match.getGroupValues().get(1));
            return invoice != null ? new Pair(match.getRange(), invoice) : null;
        }
        return String.format("%02x", (Byte) value);
    }
}
