package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.util.List;

public final class BoundingRectsInsets extends InsetsImplBase {
   @Override
   public void sync() {
   }

   @Override
   public List<Rect> getBoundingRects(int typeMask) {
      return this.platformInsets.getBoundingRects(InsetTypes.toPlatformType(typeMask));
   }

   @Override
   public List<Rect> getBoundingRectsIgnoringVisibility(int typeMask) {
      return this.platformInsets.getBoundingRectsIgnoringVisibility(InsetTypes.toPlatformType(typeMask));
   }

   public BoundingRectsInsets(WindowInsetsWrapper host, WindowInsets insets) {
      super(host, insets);
   }

   public BoundingRectsInsets(WindowInsetsWrapper host, BoundingRectsInsets other) {
      super(host, other);
   }
}
