package unnamed;

import kotlin.jvm.functions.Function0;

public final class ActionRunnable implements Runnable {
    public final byte kind;
    public final Function0 target;

    public ActionRunnable(Function0 action, byte b) {
        this.kind = b;
        this.target = action;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        Function0 action = this.target;
        // Every kind, including values outside 0 to 4, calls action.a(), so kind never changes
        // what run does.
        switch (b) {
            case 0:
                action.invoke();
                break;
            case 1:
                action.invoke();
                break;
            case 2:
                action.invoke();
                break;
            case 3:
                action.invoke();
                break;
            case 4:
                action.invoke();
                break;
            default:
                action.invoke();
                break;
        }
    }
}
