/*
 * Wraps one mutable ArrayList, created empty with each instance and never replaced.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemList {
    public final ArrayList items = new ArrayList<>();
}
