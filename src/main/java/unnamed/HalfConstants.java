/*
 * Holds the float constant one half for shared use.
 */
package unnamed;

public abstract class HalfConstants {
    public static final float Half = 0.5f;
}
