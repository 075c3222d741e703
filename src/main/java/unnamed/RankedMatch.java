/*
 * Ranks one candidate match against a RankingContext. The constructor works out every ranking key
 * once and stores it in final fields: whether the candidate is selected, which preferred term
 * matched first and how well, role overlap, rank score, flags and an exact-term score. It also
 * works out a 0-or-1 result score that depends on whether the number is supported and whether the
 * match has anything actionable. compareRank then compares two matches key by key, in a fixed
 * sequence.
 */
package unnamed;

public final class RankedMatch extends MatchBase implements Comparable {
    public final boolean isSelected;
    public final int exactScore;
    public final boolean isLocal;
    public final boolean hasRole;
    public final int firstMatchIndex;
    public final int firstMatchQuality;
    public final int fallbackRank;
    public final int rankScore;
    public final boolean isFlagged;
    public final int resultScore;

    public RankedMatch(int groupIndex, LayoutData layoutData, int i, RankingContext rankingContext, int number, String term, String name) {
        super(groupIndex, layoutData, i);
        this.isSelected = FactManagerImpl.isSupported(number, false);

        // Any flag bit listed in excludedFlags is cleared before testing bit 1, which sets
        // isFlagged, and bit 2, which sets hasRole.
        int layoutFacts = this.data.flags & ~rankingContext.excludedFlags;
        this.isFlagged = (layoutFacts & 1) != 0;
        this.hasRole = (layoutFacts & 2) != 0;

        TermList list = rankingContext.preferredTerms;
        // Uses the explicit name when one is given, otherwise the preferred terms. An empty
        // preferred list becomes a single "" entry, so the loop always has at least one term.
        TermList rolesList = name != null ? TermList.of(name) : (list.isEmpty() ? TermList.of("") : list);

        int firstMatchIdx = Integer.MAX_VALUE;
        int maxQuality = 0;
        // Stops at the first term scoring above zero. If the terms are [a, b] and only b scores 3,
        // the index becomes 1 and the quality 3. With no match, they stay MAX_VALUE and 0.
        for (int i2 = 0; i2 < rolesList.size(); i2++) {
            String str2 = (String) rolesList.get(i2);
            int g = RankingUtils.matchQuality(this.data, str2, false);
            if (g > 0) {
                firstMatchIdx = i2;
                maxQuality = g;
                break;
            }
        }

        this.firstMatchIndex = firstMatchIdx;
        this.firstMatchQuality = maxQuality;

        int candidateRoles;
        if (name != null) {
            candidateRoles = 1088;
        } else {
            candidateRoles = 0;
        }
        int roles = this.data.roles;
        RankOrdering ordering = RankingUtils.ORDERING;
        int fallbackRank;
        // an exact match of all candidate roles ranks last
        if (roles != 0 && roles == candidateRoles) {
            fallbackRank = Integer.MAX_VALUE;
        } else {
            // Counts the role bits shared with candidateRoles. With a name and roles 64, the count
            // is 1. Without a name, candidateRoles is 0, so the count is always 0.
            fallbackRank = Integer.bitCount(candidateRoles & roles);
        }

        this.fallbackRank = fallbackRank;
        // Tests the roles against the same 1088 mask whether or not a name was given.
        this.isLocal = (this.data.roles & 1088) != 0;
        this.rankScore = RankingUtils.rankOf(this.data, rankingContext.rankingTerms);

        String contentHash = RankingUtils.normalize(term);
        boolean z = contentHash == null;

        // The flag passed to matchQuality is true only when normalize returns null for the term.
        this.exactScore = RankingUtils.matchQuality(this.data, term, z);

        boolean hasActionableRole = true;
        // The match is non-actionable only if all of these hold. No preferred term matched. Either
        // the preferred list is non-empty or fallbackRank is at most 0. Either the preferred list
        // is non-empty or rankScore is MAX_VALUE. The match is not flagged. It has no role or a
        // non-positive exactScore.
        if (this.firstMatchQuality <= 0
                && (!list.isEmpty() || this.fallbackRank <= 0)
                && (!list.isEmpty() || this.rankScore == Integer.MAX_VALUE)
                && !this.isFlagged
                && (!this.hasRole || this.exactScore <= 0)) {
            hasActionableRole = false;
        }

        this.resultScore = FactManagerImpl.isSupported(number, rankingContext.acceptPartial) && hasActionableRole ? 1 : 0;
    }

    @Override
    public final int getResultScore() {
        return this.resultScore;
    }

    @Override
    public final boolean isBetterThan(MatchBase that0) {
        RankedMatch that = (RankedMatch) that0;
        // Returns false for every RankedMatch. The cast still throws for any other subclass of
        // MatchBase.
        return false;
    }

    public final int compareRank(RankedMatch that) {
        // Keys are applied in this sequence: selection, first match index (descending), match
        // quality, fallbackRank, rankScore (descending), isFlagged, hasRole and exactScore. The
        // hasRole direction depends on whether this match's own firstMatchQuality is non-zero.
        CompareChain i = CompareChain.START.compareFlags(this.isSelected, that.isSelected).compareWith(Integer.valueOf(this.firstMatchIndex), Integer.valueOf(that.firstMatchIndex), SortOrder.DESCENDING).compareInts(this.firstMatchQuality, that.firstMatchQuality).compareInts(this.fallbackRank, that.fallbackRank).compareWith(Integer.valueOf(this.rankScore), Integer.valueOf(that.rankScore), SortOrder.DESCENDING).compareFlags(this.isFlagged, that.isFlagged).compareWith(Boolean.valueOf(this.hasRole), Boolean.valueOf(that.hasRole), this.firstMatchQuality != 0 ? SortOrder.DESCENDING : SortOrder.ASCENDING).compareInts(this.exactScore, that.exactScore);

        // The inverse isLocal comparison is added only when this object's fallbackRank is 0. The
        // other object's fallbackRank is not checked.
        if (this.fallbackRank == 0) {
            i = i.compareFlagsInverse(this.isLocal, that.isLocal);
        }
        return i.result();
    }

    @Override
    public final int compareTo(Object obj) {
        return compareRank((RankedMatch) obj);
    }
}
