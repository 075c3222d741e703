/*
 * Composable lambda that renders SettingsScreensKt.SearchResults for a fixed list of items and a
 * content lambda.
 */
package unnamed;

import java.util.List;

public final class ListProcessor implements p72 {
   public final byte id;
   public final List this$0;
   public final p72 content;

   public ListProcessor(List items, p72 content, int mask, byte id) {
      this.id = id;
      this.this$0 = items;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      byte kind = this.id;
      ec7 unit = ec7.a;
      List items = this.this$0;
      p72 content = this.content;
      t82 composer = (t82)composerArg;
      switch (kind) {
         case 0:
            SettingsScreensKt.SearchResults(items, content, composer, o02.G(1));
            return unit;
         default:
            SettingsScreensKt.SearchResults(items, content, composer, o02.G(1));
            return unit;
      }
   }
}
