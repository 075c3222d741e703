/*
 * Helpers for Android view focus: a view's focused rectangle relative to an ancestor, a
 * directional focus request with fallbacks for view groups, and conversion between an internal
 * direction code and the View.FOCUS_* constants. keyToFocusDirection and createFocusDirection are
 * inverse mappings over the same six directions.
 */
package unnamed;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;

public abstract class FocusUtil {
    /**
     * Static scratch buffers overwritten by each relativeBounds call, which assumes no concurrent
     * use of them.
     */
    public static final int[] tmpLocation = new int[2];
    public static final Rect tmpRect = new Rect();

    /**
     * Returns the view's focused rectangle in the ancestor's coordinates by adding the difference
     * of their window positions; e.g. view at (120, 300), ancestor at (20, 100) and focused rect
     * (0, 0, 50, 40) give (100, 200, 150, 240).
     */
    public static final FloatRect relativeBounds(View $this$relativeBounds, View ancestor) {
        int[] iArr = tmpLocation;
        $this$relativeBounds.getLocationInWindow(iArr);
        int x0 = iArr[0];
        int y0 = iArr[1];
        ancestor.getLocationInWindow(iArr);
        float dx = x0 - iArr[0];
        float dy = y0 - iArr[1];
        Rect $this$apply = tmpRect;
        $this$relativeBounds.getFocusedRect($this$apply);
        return new FloatRect($this$apply.left + dx, $this$apply.top + dy, $this$apply.left + dx + $this$apply.width(), $this$apply.top + dy + $this$apply.height());
    }

    /**
     * Tries in order: plain requestFocus when no direction is given, the view itself if it is not
     * a group, success if the group itself is focused, the group when it is focusable and no
     * descendant has focus, a FocusDelegate's own handling, then a FocusFinder search.
     */
    public static final boolean requestFocusWithDirection(View $this$requestFocusWithDirection, Integer direction, Rect rect) {
        if (direction == null) {
            return $this$requestFocusWithDirection.requestFocus();
        }

        if (!($this$requestFocusWithDirection instanceof ViewGroup)) {
            return $this$requestFocusWithDirection.requestFocus(direction, rect);
        }

        ViewGroup group = (ViewGroup) $this$requestFocusWithDirection;
        if (group.isFocused()) {
            return true;
        }

        if (group.isFocusable() && !group.hasFocus()) {
            return group.requestFocus(direction, rect);
        }

        if ($this$requestFocusWithDirection instanceof FocusDelegate) {
            return ((FocusDelegate) $this$requestFocusWithDirection).requestFocus(direction, rect);
        }

        // With a rect, falls back to the group itself when FocusFinder finds nothing; without one,
        // the search starts from the focused descendant, or from no view when none has focus.
        if (rect != null) {
            View found = FocusFinder.getInstance().findNextFocusFromRect(group, rect, direction);
            if (found != null) {
                return found.requestFocus(direction, rect);
            }
            return group.requestFocus(direction, rect);
        }

        View current = group.hasFocus() ? group.findFocus() : null;
        View found = FocusFinder.getInstance().findNextFocus(group, current, direction);
        if (found != null) {
            return found.requestFocus(direction);
        }
        return $this$requestFocusWithDirection.requestFocus(direction);
    }

    /**
     * Maps codes 5, 6, 3, 4, 1 and 2 to View.FOCUS_UP, DOWN, LEFT, RIGHT, FORWARD and BACKWARD;
     * any other code gives null.
     */
    public static final Integer keyToFocusDirection(int $this$keyToFocusDirection) {
        if ($this$keyToFocusDirection == 5) {
            return 33;
        } else if ($this$keyToFocusDirection == 6) {
            return 130;
        } else if ($this$keyToFocusDirection == 3) {
            return 17;
        } else if ($this$keyToFocusDirection == 4) {
            return 66;
        } else if ($this$keyToFocusDirection == 1) {
            return 2;
        } else if ($this$keyToFocusDirection == 2) {
            return 1;
        } else {
            return null;
        }
    }

    /**
     * Reverses keyToFocusDirection, e.g. View.FOCUS_UP (33) becomes FocusDirection(5); an unknown
     * constant gives null.
     */
    public static final FocusDirection createFocusDirection(int $this$createFocusDirection) {
        if ($this$createFocusDirection == 1) {
            return new FocusDirection(2);
        } else if ($this$createFocusDirection == 2) {
            return new FocusDirection(1);
        } else if ($this$createFocusDirection == 17) {
            return new FocusDirection(3);
        } else if ($this$createFocusDirection == 33) {
            return new FocusDirection(5);
        } else if ($this$createFocusDirection == 66) {
            return new FocusDirection(4);
        } else if ($this$createFocusDirection == 130) {
            return new FocusDirection(6);
        } else {
            return null;
        }
    }
}
