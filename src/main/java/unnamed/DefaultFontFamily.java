/*
 * Default font family whose only behaviour is returning a fixed descriptive string from toString.
 */
package unnamed;

public final class DefaultFontFamily extends FontFamily {
   @Override
   public final String toString() {
      return "FontFamily.Default";
   }
}
