/*
 * Maps a matrix from local to screen coordinates. invoke takes the matrix's float values and
 * passes them to the adapter's current coordinates' transform when those coordinates exist and are
 * attached; otherwise nothing is done.
 */
package unnamed;

public final class LocalToScreenFunction extends Delegate implements Function1 {
   public final TextInputAdapter adapter;

   public LocalToScreenFunction(TextInputAdapter adapter) {
      super(1, ErrorsKt.class, "localToScreen", "startInput$localToScreen(Landroidx/compose/foundation/text/input/internal/LegacyPlatformTextInputServiceAdapter$LegacyPlatformTextInputNode;[F)V", 0);
      this.adapter = adapter;
   }

   @Override
   public final Object invoke(Object matrix) {
      float[] values = ((MatrixHolder)matrix).values;
      PairCodec coordinates = (PairCodec)this.adapter.coordinatesFlow.getValue();
      if (coordinates != null) {
         PairCodec attached = coordinates;
         // Detached coordinates are skipped the same way as null ones.
         if (!coordinates.isAttached()) {
            attached = null;
         }

         if (attached != null) {
            attached.transform(values);
         }
      }

      return Unit.INSTANCE;
   }
}
