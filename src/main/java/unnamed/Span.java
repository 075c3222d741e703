/*
 * A run of a paged text or list: its start index, an optional label and its end index (exclusive;
 * null while the run is still open).
 */
package unnamed;

public final class Span {
    public final Integer start;
    public final String label;
    public final Integer end;

    public Span(Integer start, String label, Integer end) {
        this.start = start;
        this.label = label;
        this.end = end;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Span)) return false;
        Span o = (Span) other;
        return java.util.Objects.equals(start, o.start) && java.util.Objects.equals(label, o.label) && java.util.Objects.equals(end, o.end);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(start, label, end);
    }

    @Override
    public String toString() {
        return "Span(start=" + start + ", label=" + label + ", end=" + end + ")";
    }
}
