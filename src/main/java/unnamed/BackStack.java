/*
 * The navigation back stack: entries in push order, the top one last.
 */
package unnamed;

import java.util.ArrayList;
import java.util.NoSuchElementException;

public final class BackStack extends ArrayList {
    /** The top entry; an empty stack has none. */
    public Object last() {
        if (isEmpty()) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        return get(size() - 1);
    }
}
