package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.StateFlow;

public final class ValueSupplier implements Producer {
   public final byte kind;
   public final ScreenModel viewModel;

   public ValueSupplier(ScreenModel viewModel, byte kind) {
      this.kind = kind;
      this.viewModel = viewModel;
      this.seed = null;
   }

   /** Kind 6: supplies the given value itself (the first element of a generated sequence). */
   public final Object seed;

   public ValueSupplier(Object seed, byte kind) {
      this.kind = kind;
      this.viewModel = null;
      this.seed = seed;
   }

   @Override
   public final Object produce() {
      byte kind = this.kind;
      ScreenModel viewModel = this.viewModel;
      switch (kind) {
         case 6:
            return this.seed;
         case 0:
            return viewModel.session.state.getValue() instanceof LoadedState;
         case 1:
            return ScreenModel.resolve((DisplayOptions)viewModel.settings.getValue(), (LoadState)viewModel.session.state.getValue());
         default:
            Object value = viewModel.session.state.getValue();
            Availability availability;
            if ((value instanceof LoadedState ? (LoadedState)value : null) != null) {
               availability = (Availability)((StateFlow)viewModel.lazyState.get()).getValue();
            } else {
               availability = null;
            }

            PendingAction pending = (PendingAction)viewModel.pending.getValue();
            // An idle availability is replaced: AvailabilityPending when an action is pending,
            // otherwise AvailabilityNone; when the session is not loaded, availability stays null.
            if (Intrinsics.areEqual(availability, AvailabilityIdle.INSTANCE)) {
               if (pending != null) {
                  availability = new AvailabilityPending(null);
               } else {
                  availability = AvailabilityNone.INSTANCE;
               }
            }

            return availability;
      }
   }
}
