/*
 * Action run without arguments. If either direction flag is set, it requests focus for the
 * target's focus target; otherwise it passes the stored count to the target's onSelect callback,
 * and it returns Unit.
 */
package unnamed;

public final class ToggleAction2 implements Clock2 {
    public final boolean forward;
    public final boolean reverse;
    public final SelectableItem target;

    public ToggleAction2(boolean forward, boolean reverse, SelectableItem target, int count) {
        this.forward = forward;
        this.reverse = reverse;
        this.target = target;
        this.count = count;
    }

    public final int count;

    @Override
    public final Object invoke() {
        if (this.forward || this.reverse) {
            FocusState sharedState = FocusHelper.shared;
            FocusHelper.request(this.target.focusTarget);
        } else {
            this.target.onSelect.invoke(Integer.valueOf(this.count));
        }
        return Unit.INSTANCE;
    }
}
