/*
 * Feeds window insets into an ln7 holder and defers applying them while an insets animation runs.
 * c always updates holder.r, but updates holder.s and calls ln7.b only when no animation is
 * pending. e applies the last insets when the animation ends. run does the same for the API 30
 * path.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.List;

public final class InsetsListener extends pi0 implements Runnable, zn4, View.OnAttachStateChangeListener {
    public boolean animating;
    public boolean applyDeferred;
    public in7 lastInsets;
    public final ln7 holder;


    public InsetsListener(ln7 holder) {
        // Passes 1 as the dispatch argument unless holder.t is set, in which case it passes 0.
        super(!holder.t ? 1 : 0);
        this.holder = holder;
    }

    @Override
    public final in7 c(View view, in7 insets) {
        this.lastInsets = insets;
        ln7 holder = this.holder;
        // holder.r always follows the newest insets, even during an animation. holder.s and ln7.b
        // wait until the deferral ends.
        holder.r.f(l22.S(insets.a.i(8)));
        if (this.animating) {
            if (Build.VERSION.SDK_INT == 30) {
                // Only on API level 30, an insets change during an animation posts run, which
                // applies the stored insets if the animation flag is still set.
                view.post(this);
            }
        } else if (!this.applyDeferred) {
            holder.s.f(l22.S(insets.a.i(8)));
            ln7.b(holder, insets);
        }
        // When holder.t is set, in7.b is returned in place of the received insets.
        return holder.t ? in7.b : insets;
    }

    @Override
    public final void e(nm7 animation) {
        this.animating = false;
        this.applyDeferred = false;
        in7 insets = this.lastInsets;
        // Insets are applied at the end only when there are stored insets and animation.a.b() is
        // positive. The stored insets are cleared in every case.
        if (animation.a.b() > 0 && insets != null) {
            fn7 impl = insets.a;
            ln7 holder = this.holder;
            holder.s.f(l22.S(impl.i(8)));
            holder.r.f(l22.S(impl.i(8)));
            ln7.b(holder, insets);
        }
        this.lastInsets = null;
    }

    @Override
    public final void f(nm7 animation) {
        this.animating = true;
        this.applyDeferred = true;
    }

    @Override
    public final in7 g(in7 insets, List list) {
        ln7.b(this.holder, insets);
        return this.holder.t ? in7.b : insets;
    }

    @Override
    public final va5 h(nm7 animation, va5 bounds) {
        // Clears only animating. applyDeferred stays true until the end, so c keeps storing insets
        // without applying them.
        this.animating = false;
        return bounds;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // Asks the view for a fresh insets pass as soon as it is attached.
        view.requestApplyInsets();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }

    @Override
    public final void run() {
        if (this.animating) {
            this.animating = false;
            this.applyDeferred = false;
            in7 insets = this.lastInsets;
            if (insets != null) {
                ln7 holder = this.holder;
                holder.s.f(l22.S(insets.a.i(8)));
                ln7.b(holder, insets);
                this.lastInsets = null;
            }
        }
    }
}
