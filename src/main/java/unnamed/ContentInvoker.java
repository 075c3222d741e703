/*
 * Composable lambda that forwards its modifier chain, state, callback and mode to
 * ContentComposables.Content.
 */
package unnamed;

public final class ContentInvoker implements SuspendFunction2 {
   public final Callback callback;
   public final ContentState state;
   public final byte mode;
   public final ModifierChain layout;

   public ContentInvoker(ModifierChain modifierChain, ContentState contentState, Callback callback, int i, int i2) {
      mode = (byte) i2;
      layout = modifierChain;
      state = contentState;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer) obj;
      ((Integer) obj2).intValue();
      int flags = o02.G(1);
      ContentComposables.Content(layout, state, callback, composer, flags, mode);
      return Unit.INSTANCE;
   }
}
