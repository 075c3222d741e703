/*
 * Captures a fixed set of drawing arguments so they can be replayed later as a two-argument
 * Compose function. The constructor stores them, converting two of them on the way. invoke passes
 * all stored fields, with the composer it receives, to DataSourceBase.render and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class DrawTask implements Function2 {
    public final Modifier context;
    public final BrushSpec brush;
    public final Modifier geometry;
    public final boolean clipped;
    public final StyleSpec style;
    public final PaintSpec paint;
    public final ShapeSpec shape;
    public final boolean filled;
    public final PathSpec path;
    public final Function1 transform;
    public final int mode;
    public final short width;

    /**
     * The color argument is stored as mode. width is narrowed to a short, so values outside -32768
     * to 32767 wrap; for example, 40000 becomes -25536.
     */
    public DrawTask(int color, int width, PaintSpec paint, PathSpec path, StyleSpec style, ShapeSpec shape, Function1 transform, BrushSpec brush, Modifier context, Modifier geometry, boolean clipped, boolean filled) {
        this.context = context;
        this.brush = brush;
        this.geometry = geometry;
        this.clipped = clipped;
        this.style = style;
        this.paint = paint;
        this.shape = shape;
        this.filled = filled;
        this.path = path;
        this.transform = transform;
        this.mode = color;
        this.width = (short) width;
    }

    /**
     * The stored mode is OR-ed with 1 and passed through RecomposeScopeImplKt.updateChangedFlags
     * before it reaches render. Every other field is forwarded unchanged.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        // The composer is cast to Composer and the changed argument is ignored.
        DataSourceBase.render(
                RecomposeScopeImplKt.updateChangedFlags(this.mode | 1), this.width, this.paint, this.path, this.style, this.shape, this.transform, (Composer) composer, this.brush,
                this.context, this.geometry, this.clipped, this.filled
        );
        return Unit.INSTANCE;
    }
}
