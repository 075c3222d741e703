/*
 * Draws with a stored style, color, background color and shader: invoke casts its argument to a
 * DrawContext, calls save on it, then hands the four stored values to drawPainter with fixed
 * constants and returns Unit.
 */
package unnamed;

public final class CanvasDrawAction implements Function1 {
    public final DrawStyle drawStyle;
    public final long color;
    public final long backgroundColor;
    public final PaintData shader;

    public CanvasDrawAction(StrokeStyle strokeStyle, long color, long backgroundColor, PaintData shader) {
        this.drawStyle = strokeStyle;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.shader = shader;
    }

    @Override
    public final Object invoke(Object drawingContext) {
        DrawContext context = (DrawContext) drawingContext;
        context.save();
        DrawHelpers.drawPainter(context, this.drawStyle, this.color, this.backgroundColor, 0.0F, this.shader, 104);
        return Unit.INSTANCE;
    }
}
