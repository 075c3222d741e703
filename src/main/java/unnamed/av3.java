/*
 * A horizontally offset layout node: its offset in dp (B) and whether the offset follows the
 * layout direction (C, placeRelative) or is absolute.
 */
package unnamed;

public final class av3 {
    public float B;
    public boolean C;
}
