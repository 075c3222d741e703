/*
 * Runs a stored callback on one form of a held note, with kind choosing the form. The form is the
 * note's own event, the reposted note's event when there is one, the Note object itself, or the
 * note picked by Extensions.displayedNote. Every branch returns Unit.
 */
package unnamed;

import com.melneno.nostr.model.Note;
import kotlin.Unit;

public final class NoteCallback implements Action {
   public final Callback action;
   public final byte kind;
   public final NoteHolder noteHolder;


   public NoteCallback(byte b, Callback callback, NoteHolder noteHolder) {
      this.kind = b;
      this.action = callback;
      this.noteHolder = noteHolder;
   }


   @Override
   public final Object run() {
      Unit unit = Unit.INSTANCE;
      byte b = this.kind;
      NoteHolder noteHolder = this.noteHolder;
      Callback callback = this.action;
      switch (b) {
         case 0:
            // Kinds 0, 1 and 15 always pass the held note's own event, even when that note is a
            // repost.
            callback.invoke(noteHolder.note.event);
            return unit;
         case 1:
            callback.invoke(noteHolder.note.event);
            return unit;
         case 2: {
            Note note = noteHolder.note;
            Note repost = note.repostOf;
            // Kind 2 and any unlisted kind pass the reposted note's event when repostOf is set,
            // and the note's own event otherwise.
            callback.invoke((repost != null ? repost : note).event);
            return unit;
         }
         case 3: {
            Note note = noteHolder.note;
            Note repost = note.repostOf;
            // Kinds 3 and 4 pass the Note object rather than its event, with the same repost
            // fallback.
            callback.invoke(repost != null ? repost : note);
            return unit;
         }
         case 4: {
            Note note = noteHolder.note;
            Note repost = note.repostOf;
            callback.invoke(repost != null ? repost : note);
            return unit;
         }
         case 5:
            // Kinds 5 to 13 pass the event of whichever note displayedNote selects for this
            // holder.
            callback.invoke(Extensions.displayedNote(noteHolder).event);
            return unit;
         case 6:
            callback.invoke(Extensions.displayedNote(noteHolder).event);
            return unit;
         case 7:
            callback.invoke(Extensions.displayedNote(noteHolder).event);
            return unit;
         case 8:
            callback.invoke(Extensions.displayedNote(noteHolder).event);
            return unit;
         case 9:
            callback.invoke(Extensions.displayedNote(noteHolder).event);
            return unit;
         case 10:
            callback.invoke(Extensions.displayedNote(noteHolder).event);
            return unit;
         case 11:
            callback.invoke(Extensions.displayedNote(noteHolder).event);
            return unit;
         case 12:
            callback.invoke(Extensions.displayedNote(noteHolder).event);
            return unit;
         case 13:
            callback.invoke(Extensions.displayedNote(noteHolder).event);
            return unit;
         case 14:
            // Kind 14 passes the displayed note itself, not its event.
            callback.invoke(Extensions.displayedNote(noteHolder));
            return unit;
         case 15:
            callback.invoke(noteHolder.note.event);
            return unit;
         default: {
            Note note = noteHolder.note;
            Note repost = note.repostOf;
            // Reached for any kind above 15, including negative byte values.
            callback.invoke((repost != null ? repost : note).event);
            return unit;
         }
      }
   }
}
