/*
 * Animator listener that finishes one item's view animation for its qs0 owner, in one of two modes
 * chosen by constructor argument order. On end, both modes detach themselves from the
 * ViewPropertyAnimator, call owner.c(item), remove the item from an owner list and call owner.i().
 * Mode 0 uses owner.q and restores alpha at the end. Mode 1 uses owner.o and restores alpha only
 * on cancel.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewPropertyAnimatorListener extends AnimatorListenerAdapter {
    public final byte mode;
    public final qs0 owner;
    public final uo4 item;

    public final View view;
    public final ViewPropertyAnimator animator;

    /**
     * Passing the animator before the view selects mode 0; the other constructor, with the view
     * before the animator, selects mode 1.
     */
    public ViewPropertyAnimatorListener(qs0 owner, uo4 item, ViewPropertyAnimator animator, View view) {
        this.mode = 0;
        this.owner = owner;
        this.item = item;
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 1:
                // Only alpha is reset here; onAnimationEnd, which the animator calls after a
                // cancel, then does the bookkeeping.
                this.view.setAlpha(1.0f);
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        byte b = this.mode;
        uo4 item = this.item;
        qs0 owner = this.owner;
        ViewPropertyAnimator propertyAnimator = this.animator;
        switch (b) {
            case 0:
                // Cleared first because a ViewPropertyAnimator keeps its listener for later
                // animations on the same view, which would otherwise run this end logic again.
                propertyAnimator.setListener(null);
                this.view.setAlpha(1.0f);
                owner.c(item);
                owner.q.remove(item);
                owner.i();
                return;
            default:
                propertyAnimator.setListener(null);
                owner.c(item);
                owner.o.remove(item);
                owner.i();
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                this.owner.getClass();
                return;
            default:
                this.owner.getClass();
                return;
        }
    }

    public ViewPropertyAnimatorListener(qs0 owner, uo4 item, View view, ViewPropertyAnimator animator) {
        this.mode = 1;
        this.owner = owner;
        this.item = item;
        this.view = view;
        this.animator = animator;
    }
}
