/*
 * A value type of four color longs with field-by-field equality and hashing. equals compares the
 * four longs exactly. hashCode folds them in declaration order with a multiplier of 31. toString
 * writes each field with its name, under the label "AccentTokens".
 */
package unnamed;

public final class AccentColorTokens {
    public final long primary;
    public final long onPrimary;
    public final long primaryContainer;
    public final long onPrimaryContainer;

    public AccentColorTokens(long primary, long onPrimary, long primaryContainer, long onPrimaryContainer) {
        this.primary = primary;
        this.onPrimary = onPrimary;
        this.primaryContainer = primaryContainer;
        this.onPrimaryContainer = onPrimaryContainer;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AccentColorTokens)) {
            return false;
        }
        AccentColorTokens accentColorTokens = (AccentColorTokens) object;
        if (this.primary == accentColorTokens.primary && this.onPrimary == accentColorTokens.onPrimary && this.primaryContainer == accentColorTokens.primaryContainer && this.onPrimaryContainer == accentColorTokens.onPrimaryContainer) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = Long.hashCode(this.primary);
        // Each field is folded in the same order as in equals, so equal objects always get equal
        // hashes.
        return Long.hashCode(this.onPrimaryContainer) + HashCombiner.combine(HashCombiner.combine(hash * 31, 31, this.onPrimary), 31, this.primaryContainer);
    }

    @Override
    public final String toString() {
        StringBuilder builder = HashCombiner.startBuilder(this.primary, "AccentTokens(primary=", ", onPrimary=");
        builder.append(this.onPrimary);
        builder.append(", primaryContainer=");
        builder.append(this.primaryContainer);
        builder.append(", onPrimaryContainer=");
        return Lists.appendAndBuild(this.onPrimaryContainer, ")", builder);
    }
}
