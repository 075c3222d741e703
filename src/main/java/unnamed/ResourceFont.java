/*
 * Describes a font loaded from a resource id, with a weight and variation settings. equals
 * compares all three fields, and hashCode folds the id, the numeric weight and the variation
 * settings into one value. toString always reports a Normal style and a Blocking loading strategy,
 * whatever the fields hold.
 */
package unnamed;

public final class ResourceFont {
   public final int resId;
   public final FontWeight weight;
   public final VariationSettings variation;

   public ResourceFont(int resId, FontWeight weight, VariationSettings variation) {
      this.resId = resId;
      this.weight = weight;
      this.variation = variation;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other instanceof ResourceFont) {
            ResourceFont font = (ResourceFont)other;
            if (this.resId == font.resId
               && Objects2.isEqual(this.weight, font.weight) && this.variation.equals(font.variation)) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public int hashCode() {
      // The two zero terms stand for the fixed style and loading strategy.
      int hash = HashUtils.mix(0, HashUtils.mix(0, (this.resId * 31 + this.weight.weight) * 31, 31), 31);
      // The variation settings hash is added last so that fonts differing only in variation hash
      // differently, matching equals, which also compares variation.
      return this.variation.settings.hashCode() + hash;
   }

   @Override
   public String toString() {
      return "ResourceFont(resId=" + this.resId + ", weight=" + this.weight + ", style=Normal, loadingStrategy=Blocking)";
   }
}
