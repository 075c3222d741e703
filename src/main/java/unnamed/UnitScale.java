/*
 * Scope whose density and font scale are both 1 for every kind, so scaling by them leaves values
 * unchanged.
 */
package unnamed;

public final class UnitScale implements Scope {
   public final byte kind;

   public UnitScale(byte type) {
      this.kind = type;
   }


   @Override
   public final float getDensity() {
      switch (this.kind) {
         default:
            return 1.0f;
      }
   }


   @Override
   public final float getFontScale() {
      switch (this.kind) {
         default:
            return 1.0f;
      }
   }
}
