/*
 * Draws the wrapped content first and then a shape with the stored brush, offsets and style, so
 * the shape lands on top of the content.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.drawscope.DrawStyle;

public final class DrawBackgroundAction implements Function1 {
    public final Brush painter;
    public final long offsetX;
    public final long offsetY;
    public final DrawStyle shape;

    public DrawBackgroundAction(Brush painter, long offsetX, long offsetY, DrawStyle shape) {
        this.painter = painter;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.shape = shape;
    }

    @Override

    public final Object invoke(Object core) {
        ContentDrawScope drawScope = (ContentDrawScope) core;
        drawScope.drawContent();
        Data.drawShape(drawScope, this.painter, this.offsetX, this.offsetY, 0.0f, this.shape, 104);
        return Unit.INSTANCE;
    }
}
