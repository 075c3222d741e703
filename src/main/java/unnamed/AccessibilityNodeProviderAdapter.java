/*
 * Bridges the platform AccessibilityNodeProvider to an AccessibilityDelegate. Most callbacks are
 * forwarded to the delegate. Raw AccessibilityNodeInfo objects are wrapped in NodeInfoCompat on
 * the way in, and the wrapper's info field is unwrapped on the way out.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public final class AccessibilityNodeProviderAdapter extends AccessibilityNodeProvider {
    /**
     * Receives every forwarded callback.
     */
    public final AccessibilityDelegate delegate;

    public AccessibilityNodeProviderAdapter(AccessibilityDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * The platform node is wrapped before the delegate sees it, so the delegate works only with
     * NodeInfoCompat.
     */
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle bundle) {
        NodeInfoCompat nodeInfoCompat = new NodeInfoCompat(info);
        this.delegate.addExtraData(virtualViewId, nodeInfoCompat, extraDataKey, bundle);
    }

    /**
     * Returns null when the delegate has no node for the id; otherwise returns the platform node
     * held by the wrapper.
     */
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        NodeInfoCompat node = this.delegate.getNode(virtualViewId);
        if (node != null) {
            return node.info;
        }
        return null;
    }

    /**
     * Always returns null; text search never reaches the delegate.
     */
    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        return null;
    }

    /**
     * Returns null when the delegate reports no focused node.
     */
    public final AccessibilityNodeInfo findFocus(int viewId) {
        NodeInfoCompat findFocus = this.delegate.findFocus(viewId);
        if (findFocus != null) {
            return findFocus.info;
        }
        return null;
    }

    /**
     * Passes the delegate's result through unchanged.
     */
    public final boolean performAction(int virtualViewId, int action, Bundle bundle) {
        return this.delegate.performNodeAction(virtualViewId, action, bundle);
    }
}
