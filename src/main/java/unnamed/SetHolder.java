/*
 * Immutable holder of two raw sets and a flag; the constructor throws NullPointerException for a
 * null options but accepts null entries.
 */
package unnamed;

import java.util.Set;

public final class SetHolder {

    public final Set options;

    public final boolean enabled;

    public final Set entries;

    public SetHolder(Set entries, boolean enabled, Set options) {
        options.getClass();
        this.entries = entries;
        this.enabled = enabled;
        this.options = options;
    }
}
