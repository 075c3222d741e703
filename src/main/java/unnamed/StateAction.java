/*
 * Action over a shared BoolHolder, selected by mode. Modes 0, 1, 4 and 5 return the current value,
 * boxed.
 */
package unnamed;

import kotlin.Unit;

public final class StateAction implements Action {
   public final byte mode;
   public final BoolHolder state;

   public StateAction(BoolHolder state, byte mode) {
      this.mode = mode;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      byte mode = this.mode;
      Unit unit = Unit.INSTANCE;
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
