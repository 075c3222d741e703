/*
 * Wraps a LinkedHashMap, so iteration follows the order in which keys were first inserted.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class OrderedCache {
    public final LinkedHashMap entries;

    public OrderedCache() {
        this.entries = new LinkedHashMap<>();
    }
}
