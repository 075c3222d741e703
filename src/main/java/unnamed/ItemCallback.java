/*
 * Kind 24: the tap on a quoted note's author row (QuoteComponents.QuoteCard), which hands the
 * author's public key to the card's profile callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemCallback implements Function0 {
    public final Function1 onProfileClick;
    public final NoteResult found;
    public final byte kind;

    public ItemCallback(Function1 onProfileClick, NoteResult found, byte kind) {
        this.onProfileClick = onProfileClick;
        this.found = found;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 24:
                this.onProfileClick.invoke(this.found.note.pubkey);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("ItemCallback kind " + this.kind);
        }
    }
}
