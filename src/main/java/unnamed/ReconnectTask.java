/*
 * Defers a call to Z with the two captured flags until run executes. The target is read from the
 * holder and cast to gw4 at that moment, not at construction.
 */
package unnamed;

public final class ReconnectTask implements Runnable {
    public final TargetHolder holder;
    public final boolean force;
    public final boolean notify;

    public ReconnectTask(TargetHolder holder,
                         boolean force,
                         boolean notify) {
        this.holder = holder;
        this.force = force;
        this.notify = notify;
    }

    @Override
    public final void run() {
        ((gw4) this.holder.target).Z(force, notify);
    }
}
