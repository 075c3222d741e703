/*
 * Callback that folds a received Reaction into a FeedViewModel's NoteUi state. Each branch
 * replaces the state through a compare-and-set loop: read the value, build a copy, and retry if
 * another writer changed it first. This way concurrent updates are not lost.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.SetsKt;

public final class NoteUpdateAction implements Callback {
   public final byte kind;
   public final FeedViewModel viewModel;


   public NoteUpdateAction(FeedViewModel feedViewModel, byte b) {
      this.kind = b;
      this.viewModel = feedViewModel;
   }


   @Override
   public final Object invoke(Object obj) {
      Unit unit = Unit.INSTANCE;
      byte b = this.kind;
      FeedViewModel feedViewModel = this.viewModel;
      switch (b) {
         case 0: {
            Reaction reaction = (Reaction) obj;
            // Kind 0 and unlisted kinds ignore a null reaction. Otherwise the copied NoteUi's
            // reactions become a set holding only this reaction.
            if (reaction != null) {
               MutableStateFlow state = feedViewModel.state;
               Object value;
               while (!state.compareAndSet(value = state.getValue(),
                     NoteUi.copy((NoteUi) value, null, null, null, null, null, null, null, false, false, false,
                     SetsKt.setOf(reaction), false, 3071))) {
               }
            }
            return unit;
         }
         case 1: {
            Reaction reaction = (Reaction) obj;
            MutableStateFlow state = feedViewModel.state;
            Object value;
            NoteUi noteUi;
            do {
               value = state.getValue();
               noteUi = (NoteUi) value;
            } while (!state.compareAndSet(value,
                  NoteUi.copy(FeedViewModel.transformState(noteUi,
                  new ListAddFunction(1, feedViewModel.pipeline, NoteEnricher.class, "flags",
                  "flags(Lcom/melneno/app/ui/feed/NoteUi;)Lcom/melneno/app/ui/feed/NoteUi;", 0, (byte) 3)),
                  null, null, null, null, null, null, null, false, false, false,
                  reaction != null ? SetsKt.setOf(reaction) : noteUi.reactions, false, 3071)));
            return unit;
         }
         default: {
            Reaction reaction = (Reaction) obj;
            if (reaction != null) {
               MutableStateFlow state = feedViewModel.state;
               Object value;
               while (!state.compareAndSet(value = state.getValue(),
                     NoteUi.copy((NoteUi) value, null, null, null, null, null, null, null, false, false, false,
                     SetsKt.setOf(reaction), false, 3071))) {
               }
            }
            return unit;
         }
      }
   }
}
