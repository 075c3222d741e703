/*
 * Zero constants: an int 0 and a long from BitFlags.pack(0, 0, 0, 0).
 */
package unnamed;

public abstract class Zeros {
   public static final int ZERO_INT;
   public static final long ZERO_LONG;

   static {
      ZERO_INT = 0;
      ZERO_LONG = BitFlags.pack(0, 0, 0, 0);
   }
}
