/*
 * Immutable value holding the fetched wraps, a completion flag and an authRefused map; equality,
 * hashing and toString are built from all three fields.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class WrapFetchState {
    public final Map authRefused;
    public final List wraps;
    public final boolean completed;

    public WrapFetchState(List wraps, boolean completed, Map authRefused) {
        // A null wraps or authRefused throws NullPointerException here, so neither final field is
        // ever null.
        wraps.getClass();
        authRefused.getClass();
        this.wraps = wraps;
        this.completed = completed;
        this.authRefused = authRefused;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WrapFetchState)) {
            return false;
        }
        WrapFetchState other = (WrapFetchState) obj;
        if (!this.wraps.equals(other.wraps)) {
            return false;
        }
        if (completed != other.completed) {
            return false;
        }
        if (!this.authRefused.equals(other.authRefused)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The wraps hash times 31 and the completed flag go through HashCombiner, and then the
        // authRefused hash is added, so all three fields feed into the result.
        return this.authRefused.hashCode() + HashCombiner.combineBoolean(this.wraps.hashCode() * 31, 31, this.completed);
    }

    @Override
    public final String toString() {
        return "WrapFetch(wraps=" + this.wraps + ", completed=" + completed + ", authRefused=" + this.authRefused + ")";
    }
}
