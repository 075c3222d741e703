/*
 * Action bound to a feed view model and a held note, with kind choosing between liking, sharing
 * and reloading the note.
 */
package unnamed;

import com.melneno.nostr.model.Note;
import kotlin.Unit;

public final class ReloadAction implements Action {
   public final byte kind;
   public final FeedViewModel viewModel;
   public final NoteHolder noteHolder;


   public ReloadAction(FeedViewModel feedViewModel, NoteHolder noteHolder, byte b) {
      this.kind = b;
      this.viewModel = feedViewModel;
      this.noteHolder = noteHolder;
   }


   @Override
   public final Object run() {
      Unit unit = Unit.INSTANCE;
      byte b = this.kind;
      FeedViewModel feedViewModel = this.viewModel;
      NoteHolder noteHolder = this.noteHolder;
      switch (b) {
         case 0: {
            // Kind 0 and unlisted kinds load the reposted note when there is one, else the note
            // itself, through the pipeline. The result goes to NoteUpdateAction kind 1, which
            // merges flags and reactions into the feed state.
            NoteEnricher pipeline = feedViewModel.pipeline;
            Note note = noteHolder.note;
            Note repost = note.repostOf;
            pipeline.load(repost != null ? repost : note, new NoteUpdateAction(feedViewModel, (byte) 1));
            return unit;
         }
         case 1:
            // Kinds 1 and 3 both like the note, and kinds 2 and 4 both share it.
            feedViewModel.onNoteLike(noteHolder);
            return unit;
         case 2:
            feedViewModel.onNoteShare(noteHolder);
            return unit;
         case 3:
            feedViewModel.onNoteLike(noteHolder);
            return unit;
         case 4:
            feedViewModel.onNoteShare(noteHolder);
            return unit;
         default: {
            NoteEnricher pipeline = feedViewModel.pipeline;
            Note note = noteHolder.note;
            Note repost = note.repostOf;
            pipeline.load(repost != null ? repost : note, new NoteUpdateAction(feedViewModel, (byte) 1));
            return unit;
         }
      }
   }
}
