package unnamed;

public final class ActionRunnable implements Runnable {
    public final byte kind;
    public final z62 target;

    public ActionRunnable(z62 action, byte b) {
        this.kind = b;
        this.target = action;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        z62 action = this.target;
        // Every kind, including values outside 0 to 4, calls action.a(), so kind never changes
        // what run does.
        switch (b) {
            case 0:
                action.a();
                break;
            case 1:
                action.a();
                break;
            case 2:
                action.a();
                break;
            case 3:
                action.a();
                break;
            case 4:
                action.a();
                break;
            default:
                action.a();
                break;
        }
    }
}
