/*
 * Holds a long value split into its quotient and remainder by 10.
 */
package unnamed;

public final class SplitDuration {
   public static final SplitDuration INFINITE = new SplitDuration(4611686018427387903L, true);
   public final long scaled;
   public final long remainder;

   public SplitDuration(long value, boolean flag) {
      // For 123 this gives 12 and 3. Java division truncates, so -7 gives 0 and -7. The flag
      // argument is not stored.
      this.scaled = value / 10L;
      this.remainder = value % 10L;
   }
}
