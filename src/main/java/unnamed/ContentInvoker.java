/*
 * Composable lambda that forwards its modifier chain, state, callback and mode to
 * ContentComposables.Content.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.Modifier;

public final class ContentInvoker implements Function2 {
   public final Function1 callback;
   public final ContentState state;
   public final byte mode;
   public final Modifier layout;

   public ContentInvoker(Modifier modifierChain, ContentState contentState, Function1 callback, int i, int i2) {
      mode = (byte) i2;
      layout = modifierChain;
      state = contentState;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer) obj;
      ((Integer) obj2).intValue();
      int flags = RecomposeScopeImplKt.updateChangedFlags(1);
      ContentComposables.Content(layout, state, callback, composer, flags, mode);
      return Unit.INSTANCE;
   }
}
