/*
 * A string resource and the arguments it is formatted with; Kotlin callers name it ResourceText.
 */
package unnamed;

import java.util.List;

/**
 * A string resource id and its format arguments, compared by value.
 */
public class StringResource implements NotificationText {
    public final int id;
    public final List args;

    public StringResource(int id, List args) {
        this.id = id;
        this.args = args;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StringResource)) return false;
        StringResource resource = (StringResource) other;
        // Arguments compare by list content, element by element; args must not be null here or in
        // hashCode.
        return id == resource.id && args.equals(resource.args);
    }

    @Override
    public int hashCode() {
        // Example: id 5 with an empty list (list hash 1) gives 31 * 5 + 1 = 156.
        return 31 * Integer.hashCode(id) + args.hashCode();
    }

    @Override
    public String toString() {
        return "Resource(id=" + id + ", args=" + args + ")";
    }
}
