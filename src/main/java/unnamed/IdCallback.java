/*
 * The quote card's taps that open the quoted note (QuoteComponents.QuoteCard): kind 7 on the card,
 * kind 8 on its text, kind 9 on its image. Each hands the note's id to the card's note callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IdCallback implements Function0 {
    public final Function1 onNoteClick;
    public final String noteId;
    public final byte kind;

    public IdCallback(Function1 onNoteClick, String noteId, byte kind) {
        this.onNoteClick = onNoteClick;
        this.noteId = noteId;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 7:
            case 8:
            case 9:
                this.onNoteClick.invoke(this.noteId);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("IdCallback kind " + this.kind);
        }
    }
}
