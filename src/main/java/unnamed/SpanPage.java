/*
 * One page of spans with the status of the source that delivered them.
 */
package unnamed;

/**
 * Two pages are equal when their spans and statuses are equal by Objects.equals, so two lists
 * holding equal spans in the same order match.
 */
public final class SpanPage {
    public final java.util.List spans;
    public final Object status;

    public SpanPage(java.util.List spans, Object status) {
        this.spans = spans;
        this.status = status;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SpanPage)) return false;
        SpanPage o = (SpanPage) other;
        return java.util.Objects.equals(spans, o.spans) && java.util.Objects.equals(status, o.status);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal pages always get equal hash
        // codes.
        return java.util.Objects.hash(spans, status);
    }

    @Override
    public String toString() {
        return "SpanPage(spans=" + spans + ", status=" + status + ")";
    }
}
