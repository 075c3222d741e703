/*
 * R8's merged static holder le: the reflection caches of the View helpers in ComposeUtils2 (what
 * Compose's AndroidComposeView keeps in its companion). W0 is android.os.SystemProperties and X0
 * its getBoolean(String, boolean), read by isLayoutDebugEnabled; c1 is
 * View.getAccessibilityViewId, read by findViewByAccessibilityId. Each is looked up on first use
 * and kept; a failed lookup leaves it null.
 */
package unnamed;

import java.lang.reflect.Method;

public final class le {
    public static Class W0;
    public static Method X0;
    public static Method c1;

    private le() {
    }
}
