/*
 * Node that supplies a theme source. Every instance reports the same shared key.
 */
package unnamed;

public final class ThemeNodeFactory extends Node implements ThemeProvider {
   public static final Key DEFAULT_KEY = new Key((byte) 16, false);
   public final ThemeSource themeSource;

   public ThemeNodeFactory(ThemeSource themeSource) {
      this.themeSource = themeSource;
   }

   @Override
   public final Object getKey() {
      // All instances return the one static key, so they share a single lookup identity.
      return DEFAULT_KEY;
   }
}
