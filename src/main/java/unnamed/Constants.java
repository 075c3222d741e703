/*
 * Shares a single MultiUtil instance built from one fixed byte value.
 */
package unnamed;

public final class Constants {
    public static final MultiUtil ESCAPE = new MultiUtil((byte)27);
}
