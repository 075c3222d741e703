/*
 * Value type for a grid's row and column counts, with equality, hashing and text over both counts.
 */
package unnamed;

public final class CollectionInfo {
    public final int rowCount;
    public final int columnCount;
    public CollectionInfo(int rowCount, int columnCount) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CollectionInfo)) {
            return false;
        }
        CollectionInfo collectionInfo = (CollectionInfo) obj;
        int i = collectionInfo.rowCount;
        // Two instances are equal only when both rowCount and columnCount match.
        return this.rowCount == i && this.columnCount == collectionInfo.columnCount;
    }
    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so the hash is rowCount times 31 plus
        // columnCount. For example, 2 rows and 3 columns give 65.
        return Integer.hashCode(this.columnCount) + (Integer.hashCode(this.rowCount) * 31);
    }
    @Override
    public final String toString() {
        return wv1.i("CollectionInfo(rowCount=", this.rowCount, ", columnCount=", this.columnCount, ")");
    }
}
