/*
 * Draw callback that draws the existing content first, then draws $painter over it in one of three
 * ways. With $generateToolTip set, it draws at the origin with no shadow. Otherwise, when the
 * width in the high 32 bits of $size is below $alphaThreshold, it draws the same way but clipped
 * to the draw area shrunk by $previewStrokeWidth on each side. In every other case it draws at the
 * shadow offsets, with a size rescaled by ErrorMessages.scaleAlpha, and with $shadow.
 */
package unnamed;

public final class ClippedPaintAction implements Function1 {
   public final boolean $generateToolTip;
   public final Painter $painter;
   public final long $size;
   public final float $alphaThreshold;
   public final float $previewStrokeWidth;
   public final long $shadowOffsetX;
   public final long $shadowOffsetY;
   public final Shadow $shadow;

   public ClippedPaintAction(boolean $generateToolTip, FillPainter $painter, long $size, float $alphaThreshold, float $previewStrokeWidth, long $shadowOffsetX, long $shadowOffsetY, Shadow $shadow) {
      this.$generateToolTip = $generateToolTip;
      this.$painter = $painter;
      this.$size = $size;
      this.$alphaThreshold = $alphaThreshold;
      this.$previewStrokeWidth = $previewStrokeWidth;
      this.$shadowOffsetX = $shadowOffsetX;
      this.$shadowOffsetY = $shadowOffsetY;
      this.$shadow = $shadow;
   }

   @Override
   public final Object invoke(Object arg) {
      ContentDrawScope scope = (ContentDrawScope) arg;
      // Content is drawn before the painter, so the painter always lands on top.
      scope.drawContent();
      DrawContext drawContext = scope.drawContext;
      if (this.$generateToolTip) {
         DrawScope.drawLayerDefaults(scope, this.$painter, 0L, 0L, this.$size, null, 246);
      } else if (Float.intBitsToFloat((int) (this.$size >> 32)) < this.$alphaThreshold) {
         // width and height are packed as float bits into the size
         float width = Float.intBitsToFloat((int) (drawContext.getSize() >> 32));
         float inset = this.$previewStrokeWidth;
         float right = width - inset;
         // The height comes from the low 32 bits. For a 100 by 50 area and an inset of 4, the clip
         // runs from (4, 4) to (96, 46).
         float bottom = Float.intBitsToFloat((int) (drawContext.getSize() & 0xffffffffL)) - inset;
         CanvasState canvasState = drawContext.canvasState;
         // The state saved here is restored in the finally block, so the clip cannot leak into
         // later drawing even if the painter throws.
         long saved = canvasState.save();
         canvasState.getTransform().getSize();

         try {
            ClipCanvas canvas = (ClipCanvas) canvasState.canvas;
            canvas.clipRect(inset, inset, right, bottom, 0);
            DrawScope.drawLayerDefaults(scope, this.$painter, 0L, 0L, this.$size, null, 246);
         } finally {
            CanvasStates.restore(canvasState, saved);
         }
      } else {
         long scaledSize = ErrorMessages.scaleAlpha(this.$size, this.$alphaThreshold);
         DrawScope.drawLayerDefaults(scope, this.$painter, this.$shadowOffsetX, this.$shadowOffsetY, scaledSize, this.$shadow, 208);
      }

      return Unit.INSTANCE;
   }
}
