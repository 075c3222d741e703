/*
 * An edit screen: c is its view model.
 */
package unnamed;

/**
 * Wraps one xc5 as a value: equality, hash and text all come from c alone, so two wrappers match
 * exactly when Objects.equals holds for their c, null included.
 */
public final class cd5 {
    public final xc5 c;

    public cd5(xc5 c) {
        this.c = c;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof cd5)) return false;
        cd5 o = (cd5) other;
        return java.util.Objects.equals(c, o.c);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(c);
    }

    @Override
    public String toString() {
        return "cd5(c=" + c + ")";
    }
}
