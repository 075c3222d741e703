/*
 * Computes an immutable set of window flag bits plus fixed appearance settings from focusability,
 * a my5 secure policy and clipping, with value equality over all six fields. The main constructor
 * starts from 262144 and ORs in further bits. The two short constructors delegate with the Inherit
 * policy and clipping on.
 */
package unnamed;

public final class WindowFlags {
   public final int flags;
   public final boolean inheritSecure;
   public final boolean isAppearanceLightStatusBars;
   public final boolean isAppearanceLightNavigationBars;
   public final boolean isFitInsetsAnimationsEnabled;
   public final short navBarContrastEnforced;

   /**
    * Example: focusable false, SecureOn and clipping false give 262144 | 8 | 8192 | 512 = 270856
    * with inheritSecure false. Focusable true, Inherit and clipping true give 262144 with
    * inheritSecure true.
    */
   public WindowFlags(boolean focusable, my5 securePolicy, boolean clippingEnabled, int mask) {
      mk1 defaultValue = yh.a;
      int x = 262144;
      if (!focusable) {
         x = x | 8;
      }

      int withSecure = x;
      if (securePolicy == my5.SecureOn) {
         withSecure = x | 8192;
      }

      // inheritSecure is true only for Inherit, and SecureOn and any other policy leave it false.
      // Only SecureOn adds 8192.
      boolean inherit;
      if (securePolicy == my5.Inherit) {
         inherit = true;
      } else {
         inherit = false;
      }

      x = withSecure;
      if (!clippingEnabled) {
         x = withSecure | 512;
      }

      this.flags = x;
      this.inheritSecure = inherit;
      this.isAppearanceLightStatusBars = true;
      this.isAppearanceLightNavigationBars = true;
      this.isFitInsetsAnimationsEnabled = true;
      this.navBarContrastEnforced = 1002;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         matched: {
            if (other instanceof WindowFlags) {
               WindowFlags that = (WindowFlags)other;
               if (this.flags == that.flags
                  && this.inheritSecure == that.inheritSecure
                  && this.isAppearanceLightStatusBars == that.isAppearanceLightStatusBars
                  && this.isAppearanceLightNavigationBars == that.isAppearanceLightNavigationBars
                  && this.isFitInsetsAnimationsEnabled == that.isFitInsetsAnimationsEnabled
                  && this.navBarContrastEnforced == that.navBarContrastEnforced) {
                  break matched;
               }
            }

            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      short type = this.navBarContrastEnforced;
      return (HashCombiner.d(
            HashCombiner.d(
                  HashCombiner.d(
                        HashCombiner.d(HashCombiner.d(this.flags * 31, 31, this.inheritSecure), 31, this.isAppearanceLightStatusBars), 31, this.isAppearanceLightNavigationBars
                     ),
                  31,
                  this.isFitInsetsAnimationsEnabled
               ),
               31,
               false
            )
         + type) * 31;
   }

   /**
    * Focusable when bit 0 of mask is clear. Mask 1 yields flags 262152 and mask 0 yields 262144.
    */
   public WindowFlags(int mask) {
      this((mask & 1) == 0, my5.Inherit, true, 0);
   }

   public WindowFlags(boolean focusable) {
      this(focusable, my5.Inherit, true, 0);
   }
}
