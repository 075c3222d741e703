/*
 * The offset node of Modifier.offset(x, y) in dp (foundation's OffsetNode, package-private there):
 * C and D are the offsets, E whether x follows the layout direction.
 */
package unnamed;

public final class mn4 {
    public float C;
    public float D;
    public boolean E;

    public mn4(float x, float y, boolean rtlAware) {
        this.C = x;
        this.D = y;
        this.E = rtlAware;
    }
}
