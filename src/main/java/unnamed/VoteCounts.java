/*
 * One counting of a poll's votes: the number of voters, the votes per option id (every option
 * listed, in poll order), the options to highlight and the viewer's own choices (null when the
 * viewer hasn't voted).
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VoteCounts {
    public final int total;
    public final Map countsByOption;
    public final Set selected;
    public final List mine;

    public VoteCounts(int total, Map countsByOption, Set selected, List mine) {
        this.total = total;
        this.countsByOption = countsByOption;
        this.selected = selected;
        this.mine = mine;
    }

    /** Counts whose highlighted options are the viewer's own choices. */
    public VoteCounts(int total, Map countsByOption, List mine) {
        this(total, countsByOption, mine == null ? Collections.emptySet() : new LinkedHashSet(mine), mine);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VoteCounts)) return false;
        VoteCounts o = (VoteCounts) other;
        return total == o.total && countsByOption.equals(o.countsByOption) && selected.equals(o.selected)
                && (mine == null ? o.mine == null : mine.equals(o.mine));
    }

    @Override
    public int hashCode() {
        return ((total * 31 + countsByOption.hashCode()) * 31 + selected.hashCode()) * 31 + (mine == null ? 0 : mine.hashCode());
    }

    @Override
    public String toString() {
        return "VoteCounts(total=" + total + ", countsByOption=" + countsByOption + ", selected=" + selected + ", mine=" + mine + ")";
    }
}
