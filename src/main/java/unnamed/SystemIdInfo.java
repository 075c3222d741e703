/*
 * Pairs a work spec id with a generation and a system id; equality, hash and text form all use
 * exactly these three fields.
 */
package unnamed;

public final class SystemIdInfo {

    public final int generation;
    public final String workSpecId;
    public final int systemId;

    /**
     * The argument order is generation, systemId, workSpecId; swapping the two ints still compiles
     * but silently mixes them up.
     */
    public SystemIdInfo(int generation, int systemId, String workSpecId) {
        // Calling getClass() on a null id throws NullPointerException, so a null workSpecId is
        // rejected before any field is set.
        workSpecId.getClass();
        this.workSpecId = workSpecId;
        this.generation = generation;
        this.systemId = systemId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SystemIdInfo)) {
            return false;
        }
        SystemIdInfo that = (SystemIdInfo) other;
        if (!qp2.p(workSpecId, that.workSpecId)) {
            return false;
        }
        if (generation != that.generation) {
            return false;
        }
        return systemId == that.systemId;
    }

    @Override
    public final int hashCode() {
        // Each input here is a field that equals also compares, so equal objects always get equal
        // hashes.
        return Integer.hashCode(systemId)
                + wv1.b(generation, workSpecId.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SystemIdInfo(workSpecId=");
        sb.append(workSpecId);
        sb.append(", generation=");
        sb.append(generation);
        sb.append(", systemId=");
        return wv1.m(sb, systemId, ')');
    }
}
