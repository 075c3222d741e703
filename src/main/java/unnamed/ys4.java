/*
 * The offset node of an offset given in pixels (C, D), G whether x follows the layout direction
 * (foundation's second offset node, package-private there).
 */
package unnamed;

public final class ys4 {
    public float C;
    public float D;
    public boolean G;

    public ys4(float x, float y, boolean rtlAware) {
        this.C = x;
        this.D = y;
        this.G = rtlAware;
    }
}
