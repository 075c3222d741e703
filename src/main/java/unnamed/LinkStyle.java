/*
 * A link range of styled text and the url it opens.
 */
package unnamed;

public final class LinkStyle implements StyleSpan {
    public final int start;
    public final int end;
    public final String url;

    public LinkStyle(int start, int end, String url) {
        this.start = start;
        this.end = end;
        this.url = url;
    }

    @Override
    public int getStart() {
        return start;
    }

    @Override
    public int getEnd() {
        return end;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LinkStyle)) return false;
        LinkStyle o = (LinkStyle) other;
        // Objects.equals lets two styles with a null url over the same range compare equal.
        return this.start == o.start && this.end == o.end && java.util.Objects.equals(this.url, o.url);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the three fields equals compares, so equal styles always hash alike, for
        // example in hash sets or as map keys.
        return java.util.Objects.hash(start, end, url);
    }

    @Override
    public String toString() {
        return "LinkStyle(start=" + start + ", end=" + end + ", url=" + url + ")";
    }
}
