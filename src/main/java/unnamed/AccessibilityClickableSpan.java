/*
 * Clickable span that, when tapped, asks the wrapped accessibility node to perform the stored
 * action, passing its span id in a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Does the work of connecting clickable spans in a node to their
 * accessibility actions.
 */
public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int id;
    public final NodeInfoWrapper a11y;
    public final int action;

    public AccessibilityClickableSpan(int spanId, NodeInfoWrapper node, int actionId) {
        this.id = spanId;
        this.a11y = node;
        this.action = actionId;
    }

    @Override
    public final void onClick(View widget) {
        Bundle args = new Bundle();
        // The span id is the only argument sent; the clicked widget is ignored.
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.id);
        this.a11y.nodeInfo.performAction(this.action, args);
    }
}
