package unnamed;

import android.view.View;

public final class StylusHandwritingAction extends ViewAction {
   @Override
   public final void perform() {
      this.inputMethodManager().startStylusHandwriting((View)super.target);
   }

   public StylusHandwritingAction(Object target, byte kind) {
      super(target, kind);
   }
}
