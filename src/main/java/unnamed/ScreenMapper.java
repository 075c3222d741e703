/*
 * Transforms points through the view's global matrix followed by a translation taken from the root
 * view's window and screen locations.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public final class ScreenMapper {
   public static final ScreenMapper INSTANCE = new ScreenMapper();

   public ScreenMapper() {
   }

   public final void mapPointsToScreen(View view, float[] pts, Matrix tmpMatrix, int[] tmpLocationOnScreen) {
      tmpMatrix.reset();
      view.transformMatrixToGlobal(tmpMatrix);
      ViewParent parent = view.getParent();

      // Walks up to the topmost ancestor that is a View.
      while(parent instanceof View) {
         view = (View)parent;
         parent = view.getParent();
      }

      view.getLocationOnScreen(tmpLocationOnScreen);
      int screenX = tmpLocationOnScreen[0];
      int screenY = tmpLocationOnScreen[1];
      view.getLocationInWindow(tmpLocationOnScreen);
      // Adds window location minus screen location; a root at screen (0, 100) and window (0, 0)
      // gives a shift of (0, -100).
      tmpMatrix.postTranslate((float)(tmpLocationOnScreen[0] - screenX), (float)(tmpLocationOnScreen[1] - screenY));
      ThreadContext.mapPoints(tmpMatrix, pts);
   }
}
