/*
 * Exposes one shared bk6, built once from byte 12, as DefaultInstance.
 */
package unnamed;

public abstract class SerialDefaults implements fw0 {
   public static final bk6 DefaultInstance = new bk6((byte) 12);
}
