/*
 * A ViewGroup that measures itself as zero by zero, positions nothing and ignores layout requests.
 * It starts with one HostedView child, which is also recorded in both tracking lists, and is
 * tagged so it is hidden in the inspector.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.melneno.app.R;

import java.util.ArrayList;

public final class EmptyPlaceholderView extends ViewGroup {
    public final byte cellCount;
    public final ArrayList views;
    public final ArrayList pendingViews;
    public final LinkPreviewEntry pool;
    public int childCount;

    public EmptyPlaceholderView(Context context) {
        super(context);
        this.cellCount = (byte) 5;
        this.views = new ArrayList();
        this.pendingViews = new ArrayList();
        this.pool = new LinkPreviewEntry((byte) 27);
        // Child clipping is turned off so that children can still draw even though this view has
        // zero size.
        setClipChildren(false);
        HostedView child = new HostedView(context);
        addView(child);
        this.views.add(child);
        this.pendingViews.add(child);
        this.childCount = 1;
        setTag(R.id.hide_in_inspector_tag, Boolean.TRUE);
    }

    @Override

    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /**
     * The empty override stops layout requests from this view and from its child, which forward to
     * the parent, from travelling further up the hierarchy.
     */
    @Override

    public final void requestLayout() {
    }
}
