/*
 * Composable lambda that renders SettingsScreensKt.SearchResults for a fixed list of items and a
 * content lambda.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ListProcessor implements Function2 {
   public final byte id;
   public final List this$0;
   public final Function2 content;

   public ListProcessor(List items, Function2 content, int mask, byte id) {
      this.id = id;
      this.this$0 = items;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      byte kind = this.id;
      Unit unit = Unit.INSTANCE;
      List items = this.this$0;
      Function2 content = this.content;
      Composer composer = (Composer)composerArg;
      switch (kind) {
         case 0:
            SettingsScreensKt.SearchResults(items, content, composer, RecomposeScopeImplKt.updateChangedFlags(1));
            return unit;
         default:
            SettingsScreensKt.SearchResults(items, content, composer, RecomposeScopeImplKt.updateChangedFlags(1));
            return unit;
      }
   }
}
