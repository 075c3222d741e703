/*
 * A link shown with a preview: its url (null until known).
 */
package unnamed;

/**
 * Value type keyed on url alone: equal urls, or two nulls, make instances equal with equal hashes.
 */
public final class LinkDetails {
    public final String url;

    public LinkDetails(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LinkDetails)) return false;
        LinkDetails o = (LinkDetails) other;
        return java.util.Objects.equals(url, o.url);
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps url in a one-element array, so a null url hashes to 31, not 0.
        return java.util.Objects.hash(url);
    }

    @Override
    public String toString() {
        return "LinkDetails(url=" + url + ")";
    }
}
