/*
 * Captures the arguments of one SettingsToggleRow.render call so the call can be replayed as a
 * function of a Composer and a changed value. invoke ignores the changed value it is given. It
 * sets bit 0 on the stored flags, passes them through AnimationRepositoryKt.updateChangedFlags,
 * and renders again with the captured fields.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SettingsToggleRowContent implements Function2 {
   public final String title;
   public final String subtitle;
   public final boolean enabled;
   public final Function1 modifier;
   public final String tag;
   public final boolean selected;
   public final short flags;
   public final byte mask;

   public SettingsToggleRowContent(String title, String subtitle, boolean enabled, Function1 modifier, String tag, boolean selected, int flags, int mask) {
      this.title = title;
      this.subtitle = subtitle;
      this.enabled = enabled;
      this.modifier = modifier;
      this.tag = tag;
      this.selected = selected;
      // The constructor takes ints but stores flags as a short and mask as a byte, so bits above
      // 16 and 8 are dropped; for example, mask 0x1FF is stored as (byte)0xFF.
      this.flags = (short)flags;
      this.mask = (byte)mask;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      SettingsToggleRow.render(
         this.title, this.subtitle, this.enabled, this.modifier, this.tag, this.selected, composer, updatedFlags, this.mask
      );
      return Unit.INSTANCE;
   }
}
