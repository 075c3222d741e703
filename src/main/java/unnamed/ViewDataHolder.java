/*
 * Mutable holder that pairs two fixed int ids with a current TileSnapshot and a PendingSnapshot,
 * both initially null. The constructor also creates five empty SparseArrays, which are filled
 * elsewhere.
 */
package unnamed;

import android.util.SparseArray;

public final class ViewDataHolder {
    public TileSnapshot current;
    public PendingSnapshot pending;
    public final int primaryId;
    public final int secondaryId;
    public final SparseArray tiles;
    public final SparseArray rows;
    public final SparseArray cells;
    public final SparseArray spans;
    public final SparseArray groups;

    public ViewDataHolder(int i, int i2) {
        this.primaryId = i;
        this.secondaryId = i2;
        this.tiles = new SparseArray();
        this.rows = new SparseArray();
        this.cells = new SparseArray();
        this.spans = new SparseArray();
        this.groups = new SparseArray();
    }
}
