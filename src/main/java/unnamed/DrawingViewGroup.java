/*
 * ViewGroup base that reports no children, measures itself as 0 by 0, and ignores layout requests.
 * Subclasses can still draw any child through drawChildInto.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class DrawingViewGroup extends ViewGroup {
    public DrawingViewGroup(Context context) {
        super(context);
    }

    /**
     * Any ud.a value is overwritten at once: the canvas comes from field a of canvasHolder cast to
     * td, so any other lc0 type fails the cast.
     */
    public final void drawChildInto(lc0 canvasHolder, View child, long j) {
        Canvas canvas = ud.a;
        canvas = ((td) canvasHolder).a;
        super.drawChild(canvas, child, j);
    }

    @Override
    public final void forceLayout() {
    }

    @Override
    public int getChildCount() {
        return 0;
    }

    @Override
    public final ViewParent invalidateChildInParent(int[] iArr, Rect rect) {
        // Returning null stops invalidation from going further up the parent chain.
        return null;
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
    }

    @Override
    public final void onMeasure(int i, int i2) {
        setMeasuredDimension(0, 0);
    }

    @Override
    public final void requestLayout() {
    }
}
