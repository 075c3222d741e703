/*
 * Runs one of three methods on a di7 target, chosen by the action byte, so each choice can be
 * handed around as a Runnable.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final byte action;
    public final di7 target;

    public DispatchRunnable(di7 target, byte action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        byte b = this.action;
        di7 target = this.target;
        switch (b) {
            case 0:
                target.c();
                return;
            case 1:
                target.b();
                return;
            // Any action other than 0 or 1 calls e().
            default:
                target.e();
                return;
        }
    }
}
