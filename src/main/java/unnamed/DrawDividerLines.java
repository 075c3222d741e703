/*
 * Draws up to two short vertical segments in lineColor, with stroke width i0(2) at x = i0(38). The
 * top segment runs from y 0 down to i0(12). The bottom one ends at the scope's height and starts
 * i0(12) above it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class DrawDividerLines implements Function1 {
    public final boolean drawTop;
    public final long lineColor;
    public final boolean drawBottom;

    public DrawDividerLines(long lineColor, boolean drawTop, boolean drawBottom) {
        this.drawTop = drawTop;
        this.lineColor = lineColor;
        this.drawBottom = drawBottom;
    }

    @Override // unnamed.b72
    public final Object invoke(Object obj) {
        DrawScope scope = (DrawScope) obj;
        float x = scope.i0(38.0f);
        float strokeWidth = scope.i0(2.0f);
        long color = this.lineColor;
        if (this.drawTop) {
            // Each point packs two floats into a long: the x bits go in the high 32 bits and the y
            // bits in the low 32.
            long start = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(0.0f) & 0xFFFFFFFFL;
            float topEnd = scope.i0(12.0f);
            DrawScope.P0(scope, color, start, (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(topEnd) & 0xFFFFFFFFL, strokeWidth, 0, null, 496);
        }
        if (this.drawBottom) {
            // The height is the float in the low 32 bits of scope.h(). For example, if it decodes
            // to 100 and i0(12) gives 12, the segment runs from y 88 to y 100.
            float bottomStart = Float.intBitsToFloat((int) (scope.h() & 0xFFFFFFFFL)) - scope.i0(12.0f);
            long start = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(bottomStart) & 0xFFFFFFFFL;
            float height = Float.intBitsToFloat((int) (scope.h() & 0xFFFFFFFFL));
            DrawScope.P0(scope, color, start, (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(height) & 0xFFFFFFFFL, strokeWidth, 0, null, 496);
        }
        return Unit.INSTANCE;
    }
}
