/*
 * A poll's vote count without a tally: while the votes load (isLoaded false, voting disabled), or
 * after a load or vote failed (hasError, shown as poll_vote_failed under the poll).
 */
package unnamed;

public final class PollCount implements PollResult {
    public final int count;
    public final boolean isLoaded;
    public final boolean hasError;

    public PollCount(int count, boolean isLoaded, boolean hasError) {
        this.count = count;
        this.isLoaded = isLoaded;
        this.hasError = hasError;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PollCount)) return false;
        PollCount o = (PollCount) other;
        return count == o.count && isLoaded == o.isLoaded && hasError == o.hasError;
    }

    @Override
    public int hashCode() {
        return (count * 31 + Boolean.hashCode(isLoaded)) * 31 + Boolean.hashCode(hasError);
    }

    @Override
    public String toString() {
        return "PollCount(count=" + count + ", isLoaded=" + isLoaded + ", hasError=" + hasError + ")";
    }
}
