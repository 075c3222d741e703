/*
 * An offset layout node with both axes: x and y offsets in dp (B, C) and whether they follow the
 * layout direction (F).
 */
package unnamed;

public final class Thumb {
    public float B;
    public float C;
    public boolean F;
}
