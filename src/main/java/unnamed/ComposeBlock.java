/*
 * Composable block that forwards its enabled flag, ThemeHolder, ContentBlock and Slot to
 * ComposeFactory.PRIMARY.ToggleLabel.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ComposeBlock implements Function2 {
   public final Slot content;
   public final boolean enabled;
   public final ContentBlock theme;
   public final ThemeHolder wrapper;


   public ComposeBlock(boolean z, ThemeHolder themeHolder, ContentBlock contentBlock, Slot slot) {
      this.enabled = z;
      this.wrapper = themeHolder;
      this.theme = contentBlock;
      this.content = slot;
   }


   @Override
   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer) obj;
      int changed = ((Number) obj2).intValue();
      // Recomposition is decided from the lowest change bit and from whether the two low bits
      // differ from 2. When shouldRecompose says no, the group is skipped and its previous output
      // is kept.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         ComposeFactory factory = ComposeFactory.PRIMARY;
         Slot content = this.content;
         factory.ToggleLabel(this.enabled, this.wrapper, this.theme, content, composer, 114822144);
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }
}
