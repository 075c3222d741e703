/*
 * A tip's payment link, opened in another app.
 */
package unnamed;

/**
 * Holds the `monero:` payment link that TipSend.send returns. Two links are equal when their url
 * strings match, and hashCode agrees with that.
 */
public final class TipLink {
    public final String url;

    public TipLink(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TipLink)) return false;
        TipLink o = (TipLink) other;
        // Objects.equals counts two null urls as equal, just as Objects.hash gives them the same
        // hash.
        return java.util.Objects.equals(url, o.url);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(url);
    }

    @Override
    public String toString() {
        return "TipLink(url=" + url + ")";
    }
}
