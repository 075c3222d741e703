/*
 * The components of a text context menu in the order they were added (items and separators).
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class m43 {
    /** The separator marker; two in a row, or one at either end, show as one or none. */
    public static final Object SEPARATOR = new Object();

    public final List components = new ArrayList();

    public void a(Object component) {
        this.components.add(component);
    }
}
