/*
 * A poll's counted votes: the counts over every voter, optionally the counts over the people the
 * viewer follows (filtered), whether the view shows the filtered ones, and whether the poll has
 * closed so the counts are final. AppUtils.tallyPollVotes builds the plain form from one counting.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class PollTally implements PollResult {
    public final VoteCounts counts;
    public final VoteCounts filtered;
    public final boolean isFiltered;
    public final boolean isFinal;

    public PollTally(VoteCounts counts, VoteCounts filtered, boolean isFiltered, boolean isFinal) {
        this.counts = counts;
        this.filtered = filtered;
        this.isFiltered = isFiltered;
        this.isFinal = isFinal;
    }

    /** One counting: voters, votes per option id, the viewer's own choices. */
    public PollTally(int voters, Map countsByOption, List ownChoices) {
        this(new VoteCounts(voters, countsByOption, ownChoices), null, false, false);
    }

    /** The same tally showing the filtered counts or all counts. */
    public PollTally withFilter(boolean showFiltered) {
        return new PollTally(counts, filtered, showFiltered && filtered != null, isFinal);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PollTally)) return false;
        PollTally o = (PollTally) other;
        return counts.equals(o.counts) && (filtered == null ? o.filtered == null : filtered.equals(o.filtered))
                && isFiltered == o.isFiltered && isFinal == o.isFinal;
    }

    @Override
    public int hashCode() {
        return ((counts.hashCode() * 31 + (filtered == null ? 0 : filtered.hashCode())) * 31 + Boolean.hashCode(isFiltered)) * 31
                + Boolean.hashCode(isFinal);
    }

    @Override
    public String toString() {
        return "PollTally(counts=" + counts + ", filtered=" + filtered + ", isFiltered=" + isFiltered + ", isFinal=" + isFinal + ")";
    }
}
