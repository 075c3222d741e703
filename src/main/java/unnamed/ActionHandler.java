package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ActionHandler implements Function1 {
   public final byte kind;
   public final ThreadViewModel3 owner;

   public ActionHandler(ThreadViewModel3 owner, byte kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object value) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      ThreadViewModel3 owner = this.owner;
      switch (kind) {
         case 0: {
            Selection selection = (Selection)value;
            if (selection != null) {
               MutableStateFlow state = owner.stateFlow;
               WrappedState wrapped = StateFactory.wrap(selection);
               // A null state flow fails here with a NullPointerException before any update.
               state.getClass();
               state.setValue(wrapped);
            }

            return unit;
         }
         case 1: {
            Selection selection = (Selection)value;
            if (selection != null) {
               MutableStateFlow state = owner.stateFlow;
               WrappedState wrapped = StateFactory.wrap(selection);
               state.getClass();
               state.setValue(wrapped);
            }

            return unit;
         }
         default: {
            NoteHolder holder = (NoteHolder)value;
            // A null holder fails here before applyMetadata is called.
            holder.getClass();
            return owner.applyMetadata(holder);
         }
      }
   }
}
