/*
 * Immutable pairing of a Job with an arbitrary value, both fixed at construction.
 */
package unnamed;

import kotlinx.coroutines.Job;

public final class TypedValue {
    public final Job type;
    public final Object value;

    public TypedValue(Job type, Object value) {
        this.type = type;
        this.value = value;
    }
}
