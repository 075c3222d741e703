/*
 * A code (monospace) range of styled text.
 */
package unnamed;

/**
 * Holds a span's start and end offsets and hands them out through StyleSpan's getters. Two spans
 * are equal exactly when both offsets match, and the hash comes from the same pair, so equal spans
 * land alike in sets and maps.
 */
public final class TextSpan implements StyleSpan {
    public final int start;
    public final int end;

    public TextSpan(int start, int end) {
        this.start = start;
        this.end = end;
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
        if (!(other instanceof TextSpan)) return false;
        TextSpan o = (TextSpan) other;
        return this.start == o.start && this.end == o.end;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(start, end);
    }

    @Override
    public String toString() {
        return "TextSpan(start=" + start + ", end=" + end + ")";
    }
}
