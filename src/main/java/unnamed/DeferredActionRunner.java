/*
 * Action that performs one controller step chosen by the step byte. Steps 0, 2, 5 and any unknown
 * value all close the controller with the state. Step 3 hides it and calls state.afterHidden.
 * Steps 1 and 4 clear the first or second shown flag, commit the current value, pass it to
 * onCommit, then run the matching state hook.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredActionRunner implements Function0 {
   public final byte step;
   public final DeferredController controller;
   public final DeferredState state;

   public DeferredActionRunner(DeferredController controller, DeferredState state, byte step) {
      this.step = step;
      this.controller = controller;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      byte step = this.step;
      Unit unit = Unit.INSTANCE;
      DeferredState state = this.state;
      DeferredController controller = this.controller;
      switch(step) {
      case 0:
         controller.close(state);
         return unit;
      case 1:
         // The flag is cleared before committing, and the state hook runs only after onCommit has
         // seen the value.
         controller.firstShown.setValue(Boolean.FALSE);
         controller.commit(controller.value);
         controller.onCommit.invoke(controller.value);
         state.afterFirstDismissed();
         return unit;
      case 2:
         controller.close(state);
         return unit;
      case 3:
         controller.setShown(false);
         state.afterHidden();
         return unit;
      case 4:
         controller.secondShown.setValue(Boolean.FALSE);
         controller.commit(controller.value);
         controller.onCommit.invoke(controller.value);
         state.afterSecondDismissed();
         return unit;
      case 5:
         controller.close(state);
         return unit;
      default:
         controller.close(state);
         return unit;
      }
   }
}
