/*
 * Holds a queue of pending entries and a busy flag; it has no logic of its own.
 */
package unnamed;

import java.util.ArrayDeque;

public final class TaskQueue2 {
    public final ArrayDeque pending = new ArrayDeque();
    public boolean busy;
}
