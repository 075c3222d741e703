/*
 * Action over a shared BoolHolder, selected by mode. Modes 0, 1, 4 and 5 return the current value,
 * boxed.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;

public final class StateAction implements Action {
   public final byte mode;
   public final BoolHolder state;

   /**
    * The Compose state kinds 13 and 22 act on (null for the BoolHolder kinds): 13 returns the
    * state's value (the layout coordinates DispatchLambda3's box stores there), 22 sets it to true
    * (the button ComposeContentLambda kind 12 draws).
    */
   public final MutableState composeState;

   public StateAction(MutableState composeState, byte mode) {
      this.mode = mode;
      this.state = null;
      this.composeState = composeState;
   }

   public StateAction(BoolHolder state, byte mode) {
      this.mode = mode;
      this.state = state;
      this.composeState = null;
   }

   @Override
   public final Object invoke() {
      byte mode = this.mode;
      Unit unit = Unit.INSTANCE;
      if (this.composeState != null) {
         if (mode == 13) {
            return this.composeState.getValue();
         }
         this.composeState.setValue(Boolean.TRUE);
         return unit;
      }
      BoolHolder holder = this.state;
      boolean current = holder.value;
      switch (mode) {
         case 0:
            return current;
         case 1:
            return current;
         case 2:
         case 3:
         default:
            // Modes 2 and 3 and every unlisted value reach this branch. For example, mode 9 sets
            // the holder to true and returns Unit.
            holder.value = true;
            return unit;
         case 4:
            return current;
         case 5:
            return current;
      }
   }
}
