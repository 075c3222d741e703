/*
 * Runs one deferred layout action on a ControlsLayoutManager, chosen by the mode byte fixed at
 * construction. Mode 0 relays out. Mode 1 applies minimal mode to control visibility, the progress
 * bar margin and the time bar scrubber. Mode 2 shares buttons between the basic and extra groups
 * so the basic row fits the root's width. Modes 3 to 5 start animations, and any other mode
 * changes the manager's state to 2. All state is read from and written to the manager.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.melneno.app.R;

import java.util.ArrayList;

public final class ProgressLayoutTask implements Runnable {
    public final byte mode;
    public final ControlsLayoutManager owner;

    public ProgressLayoutTask(ControlsLayoutManager layoutManager, byte b) {
        this.mode = b;
        this.owner = layoutManager;
    }

    @Override
    public final void run() {
        ControlsLayoutManager manager = this.owner;
        switch (this.mode) {
            case 0:
                manager.relayout();
                return;
            case 1:
                View view = manager.progressBar;
                View view2 = manager.minimalControls;
                if (view2 != null) {
                    // Visibility 0 is VISIBLE and 4 is INVISIBLE, so the minimal controls show
                    // only in minimal mode and otherwise still keep their space.
                    view2.setVisibility(manager.minimalMode ? 0 : 4);
                }
                if (view != null) {
                    int dimensionPixelSize = manager.rootView.getResources().getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    if (marginLayoutParams != null) {
                        // Minimal mode drops the bottom margin; otherwise the styled progress
                        // margin dimension is restored.
                        marginLayoutParams.bottomMargin = manager.minimalMode ? 0 : dimensionPixelSize;
                        view.setLayoutParams(marginLayoutParams);
                    }
                    if (view instanceof TimeBarView) {
                        TimeBarView timeBar = (TimeBarView) view;
                        Rect rect = timeBar.progressBounds;
                        ValueAnimator valueAnimator = timeBar.scrubberAnimator;
                        // In minimal mode the scrubber is disabled at scale 0. Otherwise state 1
                        // enables it at scale 0, state 3 leaves it untouched, and any other state
                        // shows it at full scale. A running scrubber animation is cancelled before
                        // the scale is set directly, and only the progress bounds are redrawn.
                        if (manager.minimalMode) {
                            if (valueAnimator.isStarted()) {
                                valueAnimator.cancel();
                            }
                            timeBar.scrubberDisabled = true;
                            timeBar.scrubberScale = 0.0f;
                            timeBar.invalidate(rect);
                        } else {
                            byte b = manager.state;
                            if (b == 1) {
                                if (valueAnimator.isStarted()) {
                                    valueAnimator.cancel();
                                }
                                timeBar.scrubberDisabled = false;
                                timeBar.scrubberScale = 0.0f;
                                timeBar.invalidate(rect);
                            } else if (b != 3) {
                                if (valueAnimator.isStarted()) {
                                    valueAnimator.cancel();
                                }
                                timeBar.scrubberDisabled = false;
                                timeBar.scrubberScale = 1.0f;
                                timeBar.invalidate(rect);
                            }
                        }
                    }
                }
                ArrayList arrayList = manager.controlViews;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    View view3 = (View) arrayList.get(i);
                    // In minimal mode, views that hideInMinimal selects become INVISIBLE; every
                    // other view becomes VISIBLE.
                    view3.setVisibility((manager.minimalMode && ControlsLayoutManager.hideInMinimal(view3)) ? 4 : 0);
                }
                return;
            case 2:
                ValueAnimator valueAnimator2 = manager.collapseAnimator;
                View view4 = manager.overflowButton;
                View view5 = manager.rootView;
                ViewGroup viewGroup = manager.extraControls;
                ViewGroup viewGroup2 = manager.basicControls;
                // Both groups are required; if either is missing, nothing is redistributed.
                if (viewGroup2 == null || viewGroup == null) {
                    return;
                }
                int width = (view5.getWidth() - view5.getPaddingLeft()) - view5.getPaddingRight();
                // Moves every extra child except the last to the front of the basic group, taking
                // from the end so order is kept: extra [a, b, c, X] becomes [X] and basic becomes
                // [a, b, c, ...].
                while (viewGroup.getChildCount() > 1) {
                    int childCount = viewGroup.getChildCount() - 2;
                    View childAt = viewGroup.getChildAt(childCount);
                    viewGroup.removeViewAt(childCount);
                    viewGroup2.addView(childAt, 0);
                }
                if (view4 != null) {
                    // The overflow button is GONE (8) while measuring, so it only reappears if the
                    // row overflows.
                    view4.setVisibility(8);
                }
                // The required width is the leading view plus every basic child except the last
                // one.
                int c = ControlsLayoutManager.widthOf(manager.leadingView);
                int childCount2 = viewGroup2.getChildCount() - 1;
                for (int i2 = 0; i2 < childCount2; i2++) {
                    c += ControlsLayoutManager.widthOf(viewGroup2.getChildAt(i2));
                }
                // If the row is too wide, the overflow button is shown and its width added, then
                // leading basic children are moved out until the total fits. Example: width 300,
                // total 360 and button 40 give 400; children of 60 and 50 bring it to 340, then
                // 290, so two are moved.
                if (c > width) {
                    if (view4 != null) {
                        view4.setVisibility(0);
                        c += ControlsLayoutManager.widthOf(view4);
                    }
                    ArrayList arrayList2 = new ArrayList();
                    for (int i3 = 0; i3 < childCount2; i3++) {
                        View childAt2 = viewGroup2.getChildAt(i3);
                        c -= ControlsLayoutManager.widthOf(childAt2);
                        arrayList2.add(childAt2);
                        if (c <= width) {
                            break;
                        }
                    }
                    // The list is empty only when the basic group has no child other than its
                    // last.
                    if (arrayList2.isEmpty()) {
                        return;
                    }
                    // The moved views are removed from the front of basic and inserted one by one
                    // before the last extra child, so [X] becomes [a, b, X] in their original
                    // order.
                    viewGroup2.removeViews(0, arrayList2.size());
                    for (int i4 = 0; i4 < arrayList2.size(); i4++) {
                        int childCount3 = viewGroup.getChildCount() - 1;
                        viewGroup.addView((View) arrayList2.get(i4), childCount3);
                    }
                    return;
                }
                // When everything fits and the overflow panel is visible and not already
                // collapsing, the expand animation is cancelled and the collapse animation
                // started.
                View view6 = manager.overflowPanel;
                if (view6 == null || view6.getVisibility() != 0 || valueAnimator2.isStarted()) {
                    return;
                }
                manager.expandAnimator.cancel();
                valueAnimator2.start();
                return;
            case 3:
                manager.fullAnimation.start();
                return;
            case 4:
                manager.partialAnimation.start();
                return;
            case 5:
                manager.stagedAnimation.start();
                // The staged follow-up is scheduled 2000 ms after the staged animation starts.
                manager.scheduleAfter(2000L, manager.stagedFollowUp);
                return;
            default:
                manager.changeState(2);
                return;
        }
    }
}
