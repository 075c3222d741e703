/*
 * Immutable italic range given by start and end positions, with equals, hashCode and toString all
 * built from both fields.
 */
package unnamed;

public final class ItalicSpan implements StyleSpan {
    public final int start;
    public final int end;

    public ItalicSpan(int start, int end) {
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
        if (!(other instanceof ItalicSpan)) return false;
        ItalicSpan o = (ItalicSpan) other;
        if (this.start != o.start) return false;
        if (this.end != o.end) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Equals 31*start + end, since Integer.hashCode returns the value itself; start 2 and end
        // 5 give 67.
        int result = Integer.hashCode(start);
        result = 31 * result + Integer.hashCode(end);
        return result;
    }

    @Override
    public String toString() {
        return "Italic(start=" + start + ", end=" + end + ")";
    }
}
