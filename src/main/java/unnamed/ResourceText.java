/*
 * A text shown to the user as a string resource with its format arguments, resolved only when
 * shown (the relay state label, relative times). Like StringResource it is a NotificationText, so
 * k22.q and resolveText turn it into the string.
 */
package unnamed;

import java.util.List;

public final class ResourceText implements NotificationText {
    public final int id;
    public final List args;

    public ResourceText(int id, List args) {
        this.id = id;
        this.args = args;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ResourceText)) return false;
        ResourceText text = (ResourceText) other;
        return id == text.id && args.equals(text.args);
    }

    @Override
    public int hashCode() {
        return 31 * Integer.hashCode(id) + args.hashCode();
    }

    @Override
    public String toString() {
        return "ResourceText(id=" + id + ", args=" + args + ")";
    }
}
