/*
 * Value type that references a quote by id, with a list of relays and an optional author.
 * Equality, hashing and text form all cover these three fields.
 */
package unnamed;

import java.util.List;

public final class QuoteRef {
    public final String id;
    public final List<String> relays;
    public final String author;
    public QuoteRef(String id, String author, List<String> relays) {
        // id and relays must be non-null, since getClass throws on null; author may be null.
        id.getClass();
        relays.getClass();
        this.id = id;
        this.relays = relays;
        this.author = author;
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuoteRef otherRef)) {
            return false;
        }
        // Fields are compared through Objects.equals in the order id, relays, author, and the
        // check stops at the first mismatch.
        if (!java.util.Objects.equals(id, otherRef.id)) {
            return false;
        }
        if (!java.util.Objects.equals(relays, otherRef.relays)) {
            return false;
        }
        return java.util.Objects.equals(author, otherRef.author);
    }
    @Override
    public final int hashCode() {
        // The hash starts from id.hashCode() times 31, is folded with relays by HashCombiner.combineList,
        // and then gets author's hash added, or 0 when author is null.
        int hash = HashCombiner.combineList(id.hashCode() * 31, 31, relays);
        return hash + (author == null ? 0 : author.hashCode());
    }
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("QuoteRef(id=");
        sb.append(id);
        sb.append(", relays=");
        sb.append(relays);
        sb.append(", author=");
        return sb.append(author).append(")").toString();
    }
}
