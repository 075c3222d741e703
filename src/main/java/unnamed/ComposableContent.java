/*
 * Composable content that shows one of four tabs. Ids 0, 3, 4 and 6 wrap a new instance in o12.a
 * with the sheet, choosing ids 1, 2, 5 and 7 through constructor parameter order. Those inner ids
 * read selectedIndex, remember a callback that shows the sheet, and call ComposeUiHelpers.p for
 * BOOKMARKS, MESSAGES, NOTIFICATIONS or SEARCH. The four actions and the show callback fill five
 * slots, and which slot gets the show callback depends on the tab.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import java.lang.Object;
import androidx.compose.foundation.layout.WindowInsets;
import unnamed.FeedScreenTypes.de2;
import unnamed.TabBarParts.c70;
import unnamed.TabBarParts.StringUtilsKt;
import unnamed.TabBarParts.ComposeUiHelpers;
import unnamed.TabBarParts.o12;
import unnamed.TabBarParts.zd5;
import unnamed.TabBarParts.ViewModelActionTask;

public final class ComposableContent implements Function2 {
   /**
    * Branch selector for invoke. Ids 1, 2, 5 and 7 come from the four fixed constructors, and
    * others come from the last one.
    */
   public final byte id;
   public final de2 this$0;
   public final Function0 composableLambda;
   public final Function0 secondAction;
   public final Function0 thirdAction;
   public final Function0 fourthAction;
   public final State selectedIndex;

   /**
    * Sheet in fifth position selects id 5, whose show callback fills the last action slot, after
    * fourthAction.
    */
   public ComposableContent(Function0 composableLambda, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, de2 sheet, State selectedIndex) {
      this.id = 5;
      this.composableLambda = composableLambda;
      this.secondAction = secondAction;
      this.thirdAction = thirdAction;
      this.fourthAction = fourthAction;
      this.this$0 = sheet;
      this.selectedIndex = selectedIndex;
   }

   /**
    * Sheet in fourth position selects id 2, whose show callback sits between thirdAction and
    * fourthAction.
    */
   public ComposableContent(Function0 composableLambda, Function0 secondAction, Function0 thirdAction, de2 sheet, Function0 fourthAction, State selectedIndex) {
      this.id = 2;
      this.composableLambda = composableLambda;
      this.secondAction = secondAction;
      this.thirdAction = thirdAction;
      this.this$0 = sheet;
      this.fourthAction = fourthAction;
      this.selectedIndex = selectedIndex;
   }

   /**
    * Sheet in third position selects id 1, whose show callback sits between secondAction and
    * thirdAction.
    */
   public ComposableContent(Function0 composableLambda, Function0 secondAction, de2 sheet, Function0 thirdAction, Function0 fourthAction, State selectedIndex) {
      this.id = 1;
      this.composableLambda = composableLambda;
      this.secondAction = secondAction;
      this.this$0 = sheet;
      this.thirdAction = thirdAction;
      this.fourthAction = fourthAction;
      this.selectedIndex = selectedIndex;
   }

   /**
    * Sheet in second position selects id 7, whose show callback directly follows composableLambda.
    */
   public ComposableContent(Function0 composableLambda, de2 sheet, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, State selectedIndex) {
      this.id = 7;
      this.composableLambda = composableLambda;
      this.this$0 = sheet;
      this.secondAction = secondAction;
      this.thirdAction = thirdAction;
      this.fourthAction = fourthAction;
      this.selectedIndex = selectedIndex;
   }

   /**
    * Takes the id explicitly. invoke treats 0, 3, 4 and 6 as wrappers, and any id other than 0 to
    * 6 behaves like 7.
    */
   public ComposableContent(de2 sheet, Function0 composableLambda, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, MutableState selectedIndex, byte id) {
      this.id = id;
      this.this$0 = sheet;
      this.composableLambda = composableLambda;
      this.secondAction = secondAction;
      this.thirdAction = thirdAction;
      this.fourthAction = fourthAction;
      this.selectedIndex = selectedIndex;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      byte kind = this.id;
      // Sentinels.a marks a remembered slot that has no value yet.
      Object empty = Composer.Companion.getEmpty();
      State selectedIndex = this.selectedIndex;
      Unit unit = Unit.INSTANCE;
      switch (kind) {
         case 0: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            // N gets bit 0 of changed and whether its low two bits differ from 2, so changed 2
            // passes false there. When N returns false only Q runs and nothing is emitted.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               de2 sheet = this.this$0;
               // The inner instance takes id 1 because sheet is its third argument. ComposeUtils.I
               // receives a distinct integer for each wrapper.
               o12.a(sheet, ComposableLambdaKt.rememberComposableLambda(-1491711556, true, new ComposableContent(this.composableLambda, this.secondAction, sheet, this.thirdAction, this.fourthAction, this.selectedIndex), composer, 54), composer, 48);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         case 1: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // selected is re-read from selectedIndex on every pass, so a state change reaches
               // ComposeUiHelpers.p.
               int selected = ((Number)selectedIndex.getValue()).intValue();
               de2 sheet = this.this$0;
               boolean sheetChanged = composer.changedInstance(sheet);
               Object remembered = composer.rememberedValue();
               // The show callback is rebuilt when composer.h reports a different sheet or nothing
               // was stored yet. g0 stores it so later passes reuse it.
               if (sheetChanged || remembered == empty) {
                  f9 show = new f9(0, sheet, de2.class, "show", "show()V", 0, (byte)13);
                  composer.updateRememberedValue(show);
                  remembered = show;
               }

               Function0 onShow = (Function0)(Delegate)remembered;
               // The spec from StringUtilsKt.d(0, 14) and flag 54 are the same for all four tabs.
               WindowInsets spec = StringUtilsKt.d(0, 14);
               // BOOKMARKS order is composableLambda, secondAction, onShow, thirdAction,
               // fourthAction.
               ComposeUiHelpers.p(c70.BOOKMARKS, 0, selected, this.composableLambda, this.secondAction, onShow, this.thirdAction, this.fourthAction, spec, composer, 54);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         case 2: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               int selected = ((Number)selectedIndex.getValue()).intValue();
               de2 sheet = this.this$0;
               boolean sheetChanged = composer.changedInstance(sheet);
               Object remembered = composer.rememberedValue();
               if (sheetChanged || remembered == empty) {
                  f9 show = new f9(0, sheet, de2.class, "show", "show()V", 0, (byte)18);
                  composer.updateRememberedValue(show);
                  remembered = show;
               }

               Function0 onShow = (Function0)(Delegate)remembered;
               WindowInsets spec = StringUtilsKt.d(0, 14);
               // MESSAGES puts onShow fourth, after thirdAction.
               ComposeUiHelpers.p(c70.MESSAGES, 0, selected, this.composableLambda, this.secondAction, this.thirdAction, onShow, this.fourthAction, spec, composer, 54);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         case 3: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               de2 sheet = this.this$0;
               // Wrapper for id 2, with sheet passed fourth.
               o12.a(sheet, ComposableLambdaKt.rememberComposableLambda(106880430, true, new ComposableContent(this.composableLambda, this.secondAction, this.thirdAction, sheet, this.fourthAction, this.selectedIndex), composer, 54), composer, 48);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         case 4: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               de2 sheet = this.this$0;
               // Wrapper for id 5, with sheet passed fifth.
               o12.a(sheet, ComposableLambdaKt.rememberComposableLambda(341706312, true, new ComposableContent(this.composableLambda, this.secondAction, this.thirdAction, this.fourthAction, sheet, this.selectedIndex), composer, 54), composer, 48);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         case 5: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               int selected = ((Number)selectedIndex.getValue()).intValue();
               de2 sheet = this.this$0;
               boolean sheetChanged = composer.changedInstance(sheet);
               Object remembered = composer.rememberedValue();
               if (sheetChanged || remembered == empty) {
                  // Same rebuild rule as the other tabs, but the show reference is a
                  // ViewModelActionTask instead of an f9.
                  ViewModelActionTask show = new ViewModelActionTask(0, sheet, de2.class, "show", "show()V", 0, (byte)24);
                  composer.updateRememberedValue(show);
                  remembered = show;
               }

               Function0 onShow = (Function0)(Delegate)remembered;
               WindowInsets spec = StringUtilsKt.d(0, 14);
               // NOTIFICATIONS puts onShow last.
               ComposeUiHelpers.p(c70.NOTIFICATIONS, 0, selected, this.composableLambda, this.secondAction, this.thirdAction, this.fourthAction, onShow, spec, composer, 54);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         case 6: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               de2 sheet = this.this$0;
               // Wrapper for id 7, with sheet passed second.
               o12.a(sheet, ComposableLambdaKt.rememberComposableLambda(-160119570, true, new ComposableContent(this.composableLambda, sheet, this.secondAction, this.thirdAction, this.fourthAction, this.selectedIndex), composer, 54), composer, 48);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         default: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               int selected = ((Number)selectedIndex.getValue()).intValue();
               de2 sheet = this.this$0;
               boolean sheetChanged = composer.changedInstance(sheet);
               Object remembered = composer.rememberedValue();
               if (sheetChanged || remembered == empty) {
                  // Here the reference is a zd5. Any id not matched above reaches this branch.
                  zd5 show = new zd5(0, sheet, de2.class, "show", "show()V", 0, (byte)8);
                  composer.updateRememberedValue(show);
                  remembered = show;
               }

               Function0 onShow = (Function0)(Delegate)remembered;
               WindowInsets spec = StringUtilsKt.d(0, 14);
               // SEARCH puts onShow second, right after composableLambda.
               ComposeUiHelpers.p(c70.SEARCH, 0, selected, this.composableLambda, onShow, this.secondAction, this.thirdAction, this.fourthAction, spec, composer, 54);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
      }
   }
}
