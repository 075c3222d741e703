/*
 * Keeps two separate observable holders seeded with the same initial value. setCurrent writes only
 * the current holder, so previous keeps its seed unless changed directly through its public field.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class DualState extends StateBase {
   public final MutableState current;
   public final MutableState previous;


   public DualState(Object obj) {
      super((byte) 4);
      this.current = SnapshotStateKt.mutableStateOf(obj, SnapshotStateKt.structuralEqualityPolicy());
      this.previous = SnapshotStateKt.mutableStateOf(obj, SnapshotStateKt.structuralEqualityPolicy());
   }


   @Override
   public final Object getCurrent() {
      return this.current.getValue();
   }


   @Override
   public final Object getPrevious() {
      return this.previous.getValue();
   }


   @Override
   public final void setCurrent(Object obj) {
      this.current.setValue(obj);
   }
}
