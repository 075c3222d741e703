/*
 * Reads a tip receipt event (kind 9739) in the form CoroutineTask2's kind 19 filters it: the
 * receipt as ReceivedTips parses it, keyed by the account it is for and the note it tips. Null
 * when the event is no readable receipt.
 */
package unnamed;

import com.melneno.tips.event.Event;

public final class TipReceiptParser {
    private TipReceiptParser() {
    }

    public static TaskTypes.TipReceipt parse(Event event) {
        TipReceipt receipt = ReceivedTips.Companion.parse(event);
        if (receipt == null) return null;
        return new TaskTypes.TipReceipt(receipt.recipientPubkey, receipt.noteId, receipt);
    }
}
