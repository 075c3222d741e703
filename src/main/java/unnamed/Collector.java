/*
 * Keeps (key, listener) registrations in c, in the order they were made.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Collector {
    public final List c = new ArrayList();
}
