/*
 * A link the user shared or opened from a card.
 */
package unnamed;

public final class SharedLink {
    public final String url;

    public SharedLink(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SharedLink)) return false;
        SharedLink o = (SharedLink) other;
        // Links are equal exactly when their urls match, with null allowed, so two SharedLinks
        // both holding a null url are equal.
        return java.util.Objects.equals(url, o.url);
    }

    @Override
    public int hashCode() {
        // Hashes only the url that equals compares, so equal links always share a hash; a null url
        // gives 31.
        return java.util.Objects.hash(url);
    }

    @Override
    public String toString() {
        return "SharedLink(url=" + url + ")";
    }
}
