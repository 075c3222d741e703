/*
 * Captures the arguments of one DrawBlockRenderer.render call so it can be run later as a
 * two-argument function taking a Composer and an Integer. Each invoke reads the stored target,
 * style, geometry, scale and draw style and forwards them unchanged with the composer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.PaddingValues;

public final class DrawBlockInvoker implements Function2 {
    public final RenderTarget target;
    public final TextStyle styleContext;
    public final long offset;
    public final Function2 drawBlock;
    public final long size;
    public final long layerBounds;
    public final float contentScale;
    public final PaddingValues drawStyle;

    public DrawBlockInvoker(RenderTarget target, TextStyle styleContext, long offset, Function2 drawBlock,
            long size, long layerBounds, float contentScale, PaddingValues drawStyle, int flags) {
        this.target = target;
        this.styleContext = styleContext;
        this.offset = offset;
        this.drawBlock = drawBlock;
        this.size = size;
        this.layerBounds = layerBounds;
        this.contentScale = contentScale;
        this.drawStyle = drawStyle;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        RenderTarget target = this.target;
        TextStyle styleContext = this.styleContext;
        long offset = this.offset;
        Function2 drawBlock = this.drawBlock;
        long size = this.size;
        long layerBounds = this.layerBounds;
        float contentScale = this.contentScale;
        PaddingValues drawStyle = this.drawStyle;
        // Computed on every call rather than stored.
        int validMask = RecomposeScopeImplKt.updateChangedFlags(1);
        DrawBlockRenderer.render(target, styleContext, offset, drawBlock, size,
                layerBounds, contentScale, drawStyle, composer, validMask);
        // The result is always Unit; any output happens through render.
        return Unit.INSTANCE;
    }
}
