/*
 * The "show more" row of a note list (kind 5): the view model loads more around the note.
 */
package unnamed;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class jr6 implements Function0 {
    public final ShowMoreHandler viewModel;
    public final com.melneno.nostr.model.Note note;
    public final byte kind;

    public jr6(ShowMoreHandler viewModel, com.melneno.nostr.model.Note note, byte kind) {
        this.viewModel = viewModel;
        this.note = note;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        viewModel.showMore(note);
        return Unit.INSTANCE;
    }
}
