/*
 * Value that pairs an optional snippet with a required author, compared and hashed on both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class MutedRoot {
    public final String author;
    public final String snippet;

    public MutedRoot(String snippet, String author) {
        // A null author fails here with a NullPointerException; a null snippet is allowed.
        author.getClass();
        this.snippet = snippet;
        this.author = author;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MutedRoot)) {
            return false;
        }
        MutedRoot mutedRoot = (MutedRoot) obj;
        if (Intrinsics.areEqual(this.snippet, mutedRoot.snippet) && Intrinsics.areEqual(this.author, mutedRoot.author)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.snippet;
        int hashCode;
        if (str == null) {
            hashCode = 0;
        } else {
            hashCode = str.hashCode();
        }
        // The hash is 31 times the snippet hash plus the author hash, with a null snippet counting
        // as 0, so roots with null snippets hash by author alone.
        int result = hashCode * 31;
        return this.author.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "MutedRoot(snippet=" + this.snippet + ", author=" + this.author + ")";
    }
}
