/*
 * Immutable CoroutineUtils subtype carrying a modifier, a label and a MediaViews measure policy.
 */
package unnamed;

public final class ContentModifier extends CoroutineUtils {
   public final mb0 modifier;
   public final String label;
   public final MediaViews measurePolicy;

   public ContentModifier(mb0 modifier, String label, MediaViews measurePolicy) {
      this.modifier = modifier;
      this.label = label;
      this.measurePolicy = measurePolicy;
   }
}
