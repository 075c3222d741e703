/*
 * A plurals resource, the count that picks its form and its format arguments; Kotlin callers name
 * it PluralText.
 */
package unnamed;

import java.util.List;

public final class PluralResource implements NotificationText {
    public final int id;
    public final int count;
    public final List args;

    public PluralResource(int id, int count, List args) {
        this.id = id;
        this.count = count;
        this.args = args;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PluralResource)) return false;
        PluralResource resource = (PluralResource) other;
        // All three fields must match; args compares through the list's own equals, which for the
        // usual List types means the same arguments in the same order.
        return id == resource.id && count == resource.count && args.equals(resource.args);
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so for id 5, count 2 and an empty args list
        // (hash 1) this gives (31*5+2)*31+1 = 157*31+1 = 4868.
        return (31 * Integer.hashCode(id) + Integer.hashCode(count)) * 31 + args.hashCode();
    }

    @Override
    public String toString() {
        // Prints the name Plural rather than the class name.
        return "Plural(id=" + id + ", count=" + count + ", args=" + args + ")";
    }
}
