/*
 * Base for entries that carry a fixed name, which toString returns unchanged.
 */
package unnamed;

public abstract class NamedValue implements NamedEntry {
    public final String name;

    public NamedValue(String str) {
        this.name = str;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
