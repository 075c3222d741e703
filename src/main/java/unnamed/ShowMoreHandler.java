/* A note list's view model, as far as its "show more" row goes: showMore loads more around the note. */
package unnamed;

import com.melneno.nostr.model.Note;

public interface ShowMoreHandler {
    void showMore(Note note);
}
