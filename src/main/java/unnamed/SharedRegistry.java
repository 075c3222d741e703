/*
 * Holds a ComputeTask sink and a per-instance function object, next to a static set and lock
 * object shared by every instance.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class SharedRegistry {

    public static final Object lock = new Object();
    public static final LinkedHashSet registry = new LinkedHashSet();

    public final ComputeTask sink;
    public final SuspendFunction1 buffer = new FieldComparator((byte) 24);

    public SharedRegistry(ComputeTask sink) {
        this.sink = sink;
    }
}
