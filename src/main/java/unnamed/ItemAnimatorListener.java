/*
 * Animator listener for one list item's removal or addition animation. When the animation ends it
 * detaches itself from the ViewPropertyAnimator, tells the host the holder is finished, drops the
 * holder from the host's removal or addition set, and asks the host to check whether all
 * animations are done.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ItemAnimatorListener extends AnimatorListenerAdapter {
   // 0: removal animation, 1: addition animation
   public final byte mode;
   public final ItemAnimatorHost animatorHost;
   public final ViewHolderBase holder;
   public final ViewPropertyAnimator propertyAnimator;
   public final View itemView;

   /**
    * Argument order picks the mode: animator before view gives mode 0, and view before animator
    * gives mode 1.
    */
   public ItemAnimatorListener(ItemAnimatorHost animatorHost, ViewHolderBase holder, ViewPropertyAnimator propertyAnimator, View itemView) {
      super();
      this.mode = 0;
      this.animatorHost = animatorHost;
      this.holder = holder;
      this.propertyAnimator = propertyAnimator;
      this.itemView = itemView;
   }

   public ItemAnimatorListener(ItemAnimatorHost animatorHost, ViewHolderBase holder, View itemView, ViewPropertyAnimator propertyAnimator) {
      super();
      this.mode = 1;
      this.animatorHost = animatorHost;
      this.holder = holder;
      this.itemView = itemView;
      this.propertyAnimator = propertyAnimator;
   }

   @Override
   public void onAnimationCancel(Animator animator) {
      switch(this.mode) {
      case 1:
         // A cancelled addition restores full opacity so the view is not left partly faded.
         // Cancelled removals keep the default behaviour.
         this.itemView.setAlpha(1.0F);
         break;
      default:
         super.onAnimationCancel(animator);
      }

   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      byte mode = this.mode;
      ViewHolderBase holder = this.holder;
      ItemAnimatorHost host = this.animatorHost;
      ViewPropertyAnimator propertyAnimator = this.propertyAnimator;
      switch(mode) {
      case 0:
         // Clearing the listener first stops it from firing again for later animations run on the
         // same ViewPropertyAnimator.
         propertyAnimator.setListener(null);
         this.itemView.setAlpha(1.0F);
         host.dispatchAnimationFinished(holder);
         // The holder leaves the pending set before dispatchFinishedWhenDone runs, so that check
         // no longer counts it.
         host.removeAnimations.remove(holder);
         host.dispatchFinishedWhenDone();
         break;
      default:
         propertyAnimator.setListener(null);
         host.dispatchAnimationFinished(holder);
         host.addAnimations.remove(holder);
         host.dispatchFinishedWhenDone();
      }

   }

   @Override
   public final void onAnimationStart(Animator animator) {
      switch(this.mode) {
      case 0:
         this.animatorHost.getClass();
         break;
      default:
         this.animatorHost.getClass();
      }

   }
}
