/*
 * Serializable wrapper for a non-null throwable; two failures are equal when their exceptions are
 * equal, and the hash is the exception's hash.
 */
package unnamed;

import java.io.Serializable;

public final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(Throwable exception) {
        // Fails with a NullPointerException on null before the field is set.
        exception.getClass();
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Failure) || !ComposeUtils.areEqual(this.exception, ((Failure) obj).exception)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + this.exception + ")";
    }
}
