/*
 * Immutable value holding two counts and a flag. Equality, hashing and text output are all derived
 * from the three fields.
 */
package unnamed;

public final class RelayListDiff {
    public final int missing;
    public final boolean noneFound;
    public final int unpublished;

    public RelayListDiff(int unpublished, int missing, boolean noneFound) {
        this.unpublished = unpublished;
        this.missing = missing;
        this.noneFound = noneFound;
    }

    /**
     * Two diffs are equal only when unpublished, missing and noneFound all match. hashCode reads
     * the same three fields, so equal diffs always hash equally.
     */
    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof RelayListDiff)) {
                return false;
            }
            RelayListDiff relayListDiff = (RelayListDiff) other;
            if (this.unpublished != relayListDiff.unpublished || this.missing != relayListDiff.missing || this.noneFound != relayListDiff.noneFound) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Boolean.hashCode(this.noneFound) + (Integer.hashCode(this.unpublished) * 31 + Integer.hashCode(this.missing)) * 31;
    }

    /**
     * Builds text from the literal pieces, such as RelayListDiff(unpublished=2, missing=0,
     * noneFound=false).
     */
    @Override // java.lang.Object
    public final String toString() {
        return "RelayListDiff(unpublished=" + this.unpublished + ", missing=" + this.missing + ", noneFound=" + this.noneFound + ")";
    }
}
